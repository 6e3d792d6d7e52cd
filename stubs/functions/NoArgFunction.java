/* Thin stand-in under the decompiled name (GAPS decision 10): kotlin.jvm.functions.Function0. */
package functions;

import kotlin.jvm.functions.Function0;

public interface NoArgFunction<R> extends Function0<R> {
}
