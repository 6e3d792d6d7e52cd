/*
 * Stand-in for two consent / ads SDK lambdas merged under one name. Variant 15 hands a form-load
 * failure on to a ResultCallback (the target); variant 23 is the ad-request builder, which holds
 * nothing in this build.
 */
package app.common;

import app.consent.FormError;
import app.consent.ResultCallback;
import app.forms.FailureListener;

public final class MultiCallback implements FailureListener {
    public final Object target;
    public final int variant;

    public MultiCallback(Object target, int variant) {
        this.target = target;
        this.variant = variant;
    }

    public MultiCallback(int variant) {
        this(null, variant);
    }

    @Override
    public void onFailure(FormError e) {
        ((ResultCallback) target).onResult(e);
    }
}
