/* Thin stand-in under the decompiled name (GAPS decision 10): kotlin.jvm.internal.Lambda. */
package lambdas;

import kotlin.jvm.internal.Lambda;

public abstract class LambdaBase<R> extends Lambda<R> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
