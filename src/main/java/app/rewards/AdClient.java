/*
 * Immutable holder with no logic of its own; startRewardFlow hands it to a new ConsentRequester,
 * so the reward flow gets all three objects together.
 */
package app.rewards;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.prefs.AdPreferences;

/** Carries the host activity, the ad preferences and the watch-ad button through the reward flow. */
public final class AdClient {
    public final FragmentActivity activity;
    public final AdPreferences prefs;
    public final View view;

    public AdClient(FragmentActivity activity, AdPreferences prefs, View view) {
        this.activity = activity;
        this.prefs = prefs;
        this.view = view;
    }
}
