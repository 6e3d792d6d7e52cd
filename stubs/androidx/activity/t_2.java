/*
 * Thin stand-in under the decompiled name (GAPS decision 10): an R8-merged androidx.activity
 * receiver; d() hands on to the real OnBackPressedDispatcher.onBackPressed().
 */
package androidx.activity;

public final class t_2 {
    public final OnBackPressedDispatcher dispatcher;

    public t_2(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void d() {
        dispatcher.onBackPressed();
    }
}
