/*
 * Thin stand-in under the decompiled name (GAPS decision 10): the Kotlin runtime's parameter null
 * check; it hands on to kotlin.jvm.internal.Intrinsics.
 */
package app.checks;

import kotlin.jvm.internal.Intrinsics;

public final class ParamChecks {
    private ParamChecks() {
    }

    public static void notNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
