/*
 * Immutable transport context built through Builder. name and priority are required; extras may
 * stay null. build gathers every missing property into one message, so an empty builder fails with
 * "Missing required properties: name priority". Only name has a setter, while priority and extras
 * are public fields set directly. The extras array is kept as given.
 */
package app.transport;

import app.priority.Priority;

/** A transport context: backend name, priority and extras. */
public final class EventQuery {

    public final String name;
    public final Priority priority;
    public final byte[] extras;

    EventQuery(String name, Priority priority, byte[] extras) {
        this.name = name;
        this.priority = priority;
        this.extras = extras;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String name;
        public Priority priority;
        public byte[] extras;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public EventQuery build() {
            String missing = "";
            if (name == null) {
                missing += " name";
            }
            if (priority == null) {
                missing += " priority";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            return new EventQuery(name, priority, extras);
        }
    }
}
