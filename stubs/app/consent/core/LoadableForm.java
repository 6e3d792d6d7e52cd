/* Stand-in for the UMP consent SDK's loadable form. */
package app.consent.core;

import com.google.android.gms.internal.ads.lk;

import app.forms.FailureListener;

public interface LoadableForm {
    void load(lk onLoaded, FailureListener onFailure);
}
