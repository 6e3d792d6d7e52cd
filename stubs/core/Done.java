/* Thin stand-in under the decompiled name (GAPS decision 10): kotlin.Unit.INSTANCE. */
package core;

import kotlin.Unit;

public final class Done {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private Done() {
    }
}
