/* Stand-in for the UMP consent SDK's form loader: this build has no form, so the cache stays empty. */
package app.consent.core;

import java.util.concurrent.atomic.AtomicReference;

import app.inject.ValueProvider;

public final class FormLoader {
    public final AtomicReference<ConsentFormData> cachedForm = new AtomicReference<>();
    public final ValueProvider holderProvider;

    public FormLoader(ValueProvider holderProvider) {
        this.holderProvider = holderProvider;
    }
}
