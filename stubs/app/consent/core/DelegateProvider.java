/*
 * Stand-in for the consent SDK's delegate provider (a dagger DelegateFactory role): hands on to a
 * source set once, which lets providers refer to each other before the last one exists.
 */
package app.consent.core;

import app.inject.ValueProvider;
import app.transport.InstanceSource;

public final class DelegateProvider implements InstanceSource {
    /**
     * Set with none of the null and already-set checks of dagger's setDelegate.
     */
    public InstanceSource delegate;

    public DelegateProvider() {
    }

    /** A provider over the given source; the kind picks nothing else in this build. */
    public DelegateProvider(ValueProvider source, int kind) {
        this.delegate = source;
    }

    public Object get() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.provide();
    }

    @Override
    public Object provide() {
        return get();
    }
}
