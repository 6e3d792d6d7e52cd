/*
 * One click listener type serves several screens: the constructor stores a target and a variant,
 * and onClick casts the target to the type that variant needs and acts on it. The coin shop
 * variant is the longest path. It rate-limits clicks through the ADS preferences, then reads the
 * stored TCF purpose string. From that string it chooses between a consent update, a
 * consent-review dialog, the reward flow, or simply re-enabling the button.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;

import app.appui.DialogController;
import app.consent.RequestParameters;
import app.consent.core.ConsentComponent;
import app.consent.core.ConsentState;
import app.consent.core.LazyValue;
import app.events.EventTasks;
import app.overlay.HostActivityController;
import app.prefs.AdPreferences;
import app.rewards.AdClient;

/**
 * Shared click listener. The variant fixes both the action and the required target type: 0
 * CoinShopFragment, 1 date picker, 2 DialogController, 3 ActionMode, 4 Toolbar, any other
 * HostActivityController.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public ClickDispatcher(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Message message;
        switch (variant) {
            case 0:
                // Disabling blocks repeat taps while the asynchronous flow runs; each branch below
                // either re-enables the view itself or passes it on to the listener that continues
                // the flow.
                view.setEnabled(false);
                CoinShopFragment fragment = (CoinShopFragment) target;
                Context context = fragment.requireContext();
                AdPreferences adPreferences = new AdPreferences(context);
                // A missing LAST_CLICK_KEY reads as 0, so the first click sees a huge elapsed time
                // and passes the limit.
                long elapsed = System.currentTimeMillis() - context.getSharedPreferences("ADS", Context.MODE_PRIVATE).getLong("LAST_CLICK_KEY", 0);
                // Allows one click per 15 minutes; otherwise shows the remaining seconds.
                if (elapsed < 900000) {
                    // Example: a last click 300000 ms ago gives (900000 - 300000) / 1000 = 600
                    // seconds left in the message.
                    Toast.makeText(fragment.requireContext(), fragment.getResources().getString(2131755261, (900000 - elapsed) / 1000), Toast.LENGTH_LONG).show();
                    view.setEnabled(true);
                    return;
                }
                AdClient adClient = new AdClient(fragment.requireActivity(), adPreferences, view);
                ConsentState consentState = (ConsentState) ((LazyValue) ConsentComponent.from(fragment.requireContext()).consentState).get();
                // IABTCF_PurposeConsents holds one '0' or '1' per TCF purpose, index 0 being
                // purpose 1; the empty default means nothing has been stored yet.
                String string = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("IABTCF_PurposeConsents", "");
                // The indexes checked below, 0, 1, 6, 8 and 9, are purposes 1, 2, 7, 9 and 10. A
                // string shorter than 10 counts as refused, and the short-circuit keeps charAt
                // from reading past its end.
                if (string.length() == 0) {
                    RequestParameters baseParameters = new RequestParameters(0);
                    baseParameters.tagUnderAge = false;
                    // With no stored consent, a consent update is requested; ConsentFlowTask
                    // continues on success and the EventTasks object is the second listener, and
                    // both receive the disabled view.
                    consentState.requestConsentInfoUpdate(fragment.requireActivity(), new RequestParameters(baseParameters), new ConsentFlowTask(fragment, consentState, adClient, view), new EventTasks(fragment, 3, view));
                    return;
                } else if (string.length() < 10 || string.charAt(0) == '0' || string.charAt(1) == '0' || string.charAt(6) == '0' || string.charAt(8) == '0' || string.charAt(9) == '0') {
                    // Some of the required TCF purposes were refused: ask the user to review the consent.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.requireContext());
                    LayoutInflater layoutInflater = fragment.requireActivity().getLayoutInflater();
                    View inflate = layoutInflater.inflate(2131427358, null);
                    dialogBuilder.setView(inflate);
                    dialogBuilder.setTitle(2131755265);
                    // Cancel only re-enables the button; the positive button opens the privacy
                    // options form through DialogClickListener variant 1.
                    DialogClickListener cancelListener = new DialogClickListener(view, 0);
                    dialogBuilder.setNegativeButton(android.R.string.cancel, cancelListener);
                    DialogClickListener privacyListener = new DialogClickListener(fragment, 1);
                    dialogBuilder.setPositiveButton(2131755252, privacyListener);
                    Dialog dialog = dialogBuilder.create();
                    // Re-enables the button once the dialog has been shown.
                    dialog.setOnShowListener(new DialogShowListener(view));
                    dialog.show();
                    return;
                } else if (consentState.canRequestAds()) {
                    CoinShopFragment.startRewardFlow(fragment, adClient);
                    return;
                } else {
                    view.setEnabled(true);
                    return;
                }
            case 1:
                // Toggles between the two selector modes.
                com.google.android.material.datepicker.k_2 calendar = (com.google.android.material.datepicker.k_2) target;
                // Any value other than 1 or 2 leaves the calendar unchanged.
                int selector = calendar.k0;
                if (selector == 2) {
                    calendar.O(1);
                    return;
                } else if (selector == 1) {
                    calendar.O(2);
                    return;
                } else {
                    return;
                }
            case 2:
                DialogController controller = (DialogController) target;
                // Message.obtain sends a copy, so the stored template message stays intact and is
                // there again for the next click.
                if (view == controller.positiveButton && (message = controller.positiveMessage) != null) {
                    message = Message.obtain(message);
                } else if (view == controller.negativeButton && (message = controller.negativeMessage) != null) {
                    message = Message.obtain(message);
                } else if (view == controller.neutralButton && (message = controller.neutralMessage) != null) {
                    message = Message.obtain(message);
                } else {
                    message = null;
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sent on every click, whether or not a button message matched, with code 1 and
                // the dialog interface.
                controller.handler.obtainMessage(1, controller.dialogInterface).sendToTarget();
                return;
            case 3:
                ((ActionMode) target).finish();
                return;
            case 4:
                Toolbar toolbar = (Toolbar) target;
                // Only an expanded action view is collapsed; otherwise the click does nothing.
                if (toolbar.hasExpandedActionView()) {
                    toolbar.collapseActionView();
                    return;
                }
                return;
            default:
                HostActivityController hostController = (HostActivityController) target;
                // The state is set before finish, so it already holds 2 when the activity starts
                // closing.
                hostController.state = 2;
                hostController.activity.finish();
                return;
        }
    }
}
