/*
 * verify throws NullPointerException on null and otherwise does nothing; the class cannot be
 * instantiated.
 */
package app.support;

import java.util.Objects;

public final class RuntimeChecks {

    private RuntimeChecks() {}

    public static void verify(Object value) {
        Objects.requireNonNull(value);
    }
}
