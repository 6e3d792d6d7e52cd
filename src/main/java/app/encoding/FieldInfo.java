/*
 * Describes one encodable field: EncodingContext reads the properties map to find its tag and uses
 * name in error messages.
 */
package app.encoding;

import java.util.Collections;
import java.util.Map;

/** A field's name and its properties; the field number is the Tagged entry. */
public final class FieldInfo {

    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldInfo(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldInfo named(String name) {
        // The empty map has no tag, so writing a value under such a field throws IOException.
        return new FieldInfo(name, Collections.emptyMap());
    }
}
