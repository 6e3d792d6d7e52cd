/* Stand-in for the UMP consent SDK's form resources (only built on the form path, which has no form). */
package app.consent.core;

import app.inject.ValueProvider;

public final class FormResources {
    public FormResources(ValueProvider application, LazyValue form, LazyValue preferences, ConsentErrorSink errorSink, DelegateProvider source, LazyValue thread) {
    }
}
