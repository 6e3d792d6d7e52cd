/* Stand-in for the consent SDK's memoising provider (a dagger DoubleCheck role): asks its source once. */
package app.consent.core;

import app.transport.InstanceSource;

public final class LazyValue implements InstanceSource {
    private final InstanceSource source;
    private Object value;

    private LazyValue(InstanceSource source) {
        this.source = source;
    }

    public static LazyValue of(InstanceSource source) {
        return source instanceof LazyValue ? (LazyValue) source : new LazyValue(source);
    }

    public synchronized Object get() {
        // Unlike DoubleCheck, null is not cached; the source is asked again.
        if (value == null) {
            value = source.provide();
        }
        return value;
    }

    @Override
    public Object provide() {
        return get();
    }
}
