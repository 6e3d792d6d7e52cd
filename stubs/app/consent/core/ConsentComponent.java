/*
 * Stand-in for the UMP consent SDK's component graph: one per Application, holding lazy sources
 * of the consent state, the form loader, the preferences, the main-thread handler and a
 * background executor.
 */
package app.consent.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;

import app.inject.ValueProvider;

public final class ConsentComponent {
    private static ConsentComponent instance;

    public final ValueProvider applicationFactory;
    public final LazyValue preferencesProvider;
    public final LazyValue consentState;
    public final LazyValue formLoader;
    public final LazyValue threadProvider;
    public final LazyValue executorProvider;
    public final ConsentErrorSink errorSink = new ConsentErrorSink();

    private ConsentComponent(Application application) {
        applicationFactory = new ValueProvider(application);
        preferencesProvider = LazyValue.of(() -> application.getSharedPreferences("consent_info", 0));
        consentState = LazyValue.of(() -> new ConsentState((SharedPreferences) preferencesProvider.get()));
        formLoader = LazyValue.of(() -> new FormLoader(new ValueProvider(new FormComponentHolder(this))));
        threadProvider = LazyValue.of(() -> new Handler(Looper.getMainLooper()));
        executorProvider = LazyValue.of(Executors::newSingleThreadExecutor);
    }

    public static synchronized ConsentComponent from(Context context) {
        Application application = (Application) context.getApplicationContext();
        // A call with a different Application replaces the single instance, so components made for
        // the earlier Application are no longer shared.
        if (instance == null || instance.applicationFactory.get() != application) {
            instance = new ConsentComponent(application);
        }
        return instance;
    }
}
