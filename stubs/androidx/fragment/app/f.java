/* Stand-in for one animation effect of a fragment special-effects operation (Y_2). */
package androidx.fragment.app;

public final class f {
    public static final class Info {
        public final Object a;

        Info(Y_2 operation) {
            a = operation;
        }
    }

    public final Info c;

    public f(Y_2 operation) {
        c = new Info(operation);
        // Each new effect registers itself with its operation, so the operation waits until c is
        // also called for this effect.
        operation.effects.add(this);
    }
}
