/*
 * Applies the dark mode picked in the settings radio group, storing the choice and switching the
 * app-wide AppCompat night mode.
 */
package app.ui;

import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import com.kila.circlereactiongame.lars.R;

import app.preferences.GameUiState;

public final class DarkModeListener implements RadioGroup.OnCheckedChangeListener {

    public final GameUiState preferences;

    public DarkModeListener(GameUiState preferences) {
        this.preferences = preferences;
    }

    // Stores the chosen mode and switches the app's night mode to match.
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The first button stores 0 and never-night, the second 1 and always-night, the third 2
        // and follow-system; SettingsFragment maps the same numbers back to these buttons. Other
        // IDs, such as -1 when the group is cleared, change nothing.
        switch (checkedId) {
            case R.id.settings_dark_mode_1_button:
                preferences.setDarkMode(0);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                return;
            case R.id.settings_dark_mode_2_button:
                preferences.setDarkMode(1);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                return;
            case R.id.settings_dark_mode_3_button:
                preferences.setDarkMode(2);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                return;
            default:
                return;
        }
    }
}
