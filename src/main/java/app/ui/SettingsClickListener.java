/*
 * Handles the settings screen's buttons by variant: 0 opens the privacy options form, 1 shows
 * LicensesFragment, and 2 to 5 pass fixed package names to LinkOpener with mode 2.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.common.LinkOpener;
import app.privacy.PrivacyOptions;

public final class SettingsClickListener implements View.OnClickListener {
    public final int variant;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                PrivacyOptions.show(fragment.requireActivity(), new NoOpCallback());
                return;
            case 1:
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                // replace swaps the activity's root content for the licence screen, and
                // addToBackStack lets Back return to the settings.
                fragmentManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .replace(android.R.id.content, LicensesFragment.class, null)
                        .addToBackStack(null)
                        .commit();
                return;
            // Variants 2 and 3, and 4 and the rest, come in pairs: a text and its icon lead to the
            // same package name.
            case 2:
                new LinkOpener(fragment.requireContext(), 2).open("com.example.zahlenspiel2");
                return;
            case 3:
                new LinkOpener(fragment.requireContext(), 2).open("com.example.zahlenspiel2");
                return;
            case 4:
                new LinkOpener(fragment.requireContext(), 2).open("com.example.wordgame");
                return;
            default:
                new LinkOpener(fragment.requireContext(), 2).open("com.example.wordgame");
                return;
        }
    }
}
