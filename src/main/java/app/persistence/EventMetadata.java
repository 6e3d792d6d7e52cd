/*
 * An immutable name-value pair compared by content: equals and hashCode both use name and value,
 * so equal pairs collapse in sets and as map keys.
 */
package app.persistence;

import java.util.Objects;

/** One metadata pair of an event. */
public final class EventMetadata {

    public final String name;
    public final String value;

    public EventMetadata(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EventMetadata && name.equals(((EventMetadata) other).name)
                && value.equals(((EventMetadata) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}
