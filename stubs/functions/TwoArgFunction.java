/* Thin stand-in under the decompiled name (GAPS decision 10): kotlin.jvm.functions.Function2. */
package functions;

import kotlin.jvm.functions.Function2;

public interface TwoArgFunction<P1, P2, R> extends Function2<P1, P2, R> {
}
