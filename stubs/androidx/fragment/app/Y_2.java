/* Stand-in for the fragment special-effects operation: it completes when its last effect ends. */
package androidx.fragment.app;

import java.util.LinkedHashSet;
import java.util.Set;

public class Y_2 {
    /**
     * effects holds one entry for each unfinished effect of this operation, in the order they were
     * created.
     */
    final Set<f> effects = new LinkedHashSet<>();
    private final Runnable onComplete;

    public Y_2(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public void c(f effect) {
        // remove() is true only the first time an effect is passed in, so onComplete runs just
        // once, when the last effect ends, and a repeated call does nothing.
        if (effects.remove(effect) && effects.isEmpty()) {
            onComplete.run();
        }
    }
}
