/* Stand-in for emoji2's loader callback: passes the load result on, then frees the loading executor. */
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public final class l_2 extends EmojiCompat.InitCallback {
    private final EmojiCompat.InitCallback callback;
    private final ThreadPoolExecutor executor;

    public l_2(EmojiCompat.InitCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    /**
     * emoji2's loader callback hands the loaded metadata on here; this stub passes none.
     */
    @Override
    public void onInitialized() {
        try {
            callback.onInitialized();
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
