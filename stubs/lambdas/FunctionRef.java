/*
 * Thin stand-in under the decompiled name (GAPS decision 10): kotlin.jvm.internal.FunctionReferenceImpl
 * with flags 0 (its receiver field is inherited).
 */
package lambdas;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class FunctionRef extends FunctionReferenceImpl {
    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature) {
        super(arity, receiver, owner, name, signature, 0);
    }
}
