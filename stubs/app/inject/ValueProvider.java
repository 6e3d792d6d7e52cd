/* Stand-in for the consent SDK's fixed-instance provider (a dagger InstanceFactory role). */
package app.inject;

import app.transport.InstanceSource;

public final class ValueProvider implements InstanceSource {
    private final Object value;

    public ValueProvider(Object value) {
        // Accepts null, which dagger's InstanceFactory.create rejects.
        this.value = value;
    }

    public Object get() {
        return value;
    }

    @Override
    public Object provide() {
        return get();
    }
}
