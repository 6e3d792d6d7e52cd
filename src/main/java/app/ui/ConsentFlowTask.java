/*
 * Continues the coin shop's consent flow after a consent information update succeeds. If ads may
 * already be requested, it passes a null error straight to a ConsentResultListener, which starts
 * the reward flow. Otherwise it builds a consent form from the loader's cached form data and loads
 * it with two callbacks, both of which hold that listener. ConsentResultListener then either
 * starts the reward flow or re-enables the button.
 */
package app.ui;

import android.view.View;

import com.google.android.gms.internal.ads.lk;

import androidx.fragment.app.FragmentActivity;

import app.common.MultiCallback;
import app.consent.core.ConsentComponent;
import app.consent.core.ConsentError;
import app.consent.core.ConsentErrorSink;
import app.consent.core.ConsentFormData;
import app.consent.core.ConsentState;
import app.consent.core.DelegateProvider;
import app.consent.core.FormAssembly;
import app.consent.core.FormComponentHolder;
import app.consent.core.FormLoader;
import app.consent.core.FormResources;
import app.consent.core.LazyValue;
import app.consent.core.LoadableForm;
import app.consent.core.ThreadChecks;
import app.forms.SuccessListener;
import app.inject.ValueProvider;
import app.metrics.encode.TransportEventBuilder;
import app.rewards.AdClient;

public final class ConsentFlowTask implements SuccessListener {
    public final CoinShopFragment fragment;
    public final ConsentState consentInformation;
    public final AdClient client;
    public final View view;

    public ConsentFlowTask(CoinShopFragment fragment, ConsentState consentState, AdClient client, View view) {
        this.fragment = fragment;
        this.consentInformation = consentState;
        this.client = client;
        this.view = view;
    }

    @Override
    public final void onSuccess() {
        // The client's activity, since the user may have left the shop before the update answered.
        FragmentActivity activity = client.activity;
        ConsentResultListener consentResultListener = new ConsentResultListener(fragment, this.consentInformation, client, view);
        // A null argument tells the listener there was no form error, so it goes straight to its
        // canRequestAds check.
        if (((ConsentState) ((LazyValue) ConsentComponent.from(activity).consentState).get()).canRequestAds()) {
            consentResultListener.onResult(null);
            return;
        }
        FormLoader formLoader = (FormLoader) ((LazyValue) ConsentComponent.from(activity).formLoader).get();
        ThreadChecks.ensureMainThread();
        lk loadedListener = new lk(activity, 11, consentResultListener);
        MultiCallback failureCallback = new MultiCallback(consentResultListener, 15);
        ThreadChecks.ensureMainThread();
        // The cached form is whatever the loader last stored; without one no form can be built,
        // and the flow ends through failureCallback with a ConsentError of code 3 converted by
        // toPublicError.
        ConsentFormData formData = (ConsentFormData) formLoader.cachedForm.get();
        if (formData == null) {
            failureCallback.onFailure(new ConsentError("No available form can be built.", 3).toPublicError());
            return;
        }
        FormComponentHolder holder = (FormComponentHolder) formLoader.holderProvider.get();
        ConsentComponent component = holder.component;
        ValueProvider applicationFactory = (ValueProvider) component.applicationFactory;
        LazyValue formProvider = LazyValue.of(new DelegateProvider(applicationFactory, 2));
        ValueProvider formDataProvider = new ValueProvider(formData);
        // formSource starts empty and is handed to FormResources before it has a delegate. The
        // object it will delegate to, built, depends through assembly on those same resources, so
        // filling formSource afterwards closes that cycle.
        DelegateProvider formSource = new DelegateProvider();
        ValueProvider applicationFactory2;
        LazyValue threadProvider;
        // applicationFactory2 and threadProvider are captured as they are passed in, so the event
        // builder below receives the same instances as the resources.
        FormResources resources = new FormResources(applicationFactory2 = (ValueProvider) component.applicationFactory, formProvider,
                (LazyValue) component.preferencesProvider, (ConsentErrorSink) component.errorSink, formSource,
                threadProvider = (LazyValue) component.threadProvider);
        FormAssembly assembly = new FormAssembly(formProvider, resources);
        // built combines the form data and the form assembly with the component's executor and
        // thread providers.
        LazyValue built = LazyValue.of(new TransportEventBuilder(applicationFactory2, (LazyValue) component.executorProvider,
                formProvider, threadProvider, formDataProvider, assembly));
        // The delegate may only be set once.
        if (formSource.delegate == null) {
            // load reports success to loadedListener and errors to failureCallback.
            formSource.delegate = built;
            ((LoadableForm) formSource.get()).load(loadedListener, failureCallback);
            return;
        }
        throw new IllegalStateException();
    }
}
