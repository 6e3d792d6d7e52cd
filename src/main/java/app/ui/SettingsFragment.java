/*
 * Builds the settings screen. It checks the radio button for the stored dark mode, attaches
 * DarkModeListener, and hides the consent button when the stored EEA flag is false. It then gives
 * every button, text and icon a SettingsClickListener whose variant selects its action.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.kila.circlereactiongame.lars.R;

import app.preferences.GameUiState;
import app.ui.binding.SettingsBinding;

public final class SettingsFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        SettingsBinding settingsBinding = DataBindingUtil.inflate(layoutInflater, 2131427382, viewGroup, false);
        View view = settingsBinding.getRoot();
        Context context = requireContext();
        GameUiState gameUiState = new GameUiState(context);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.settings_dark_mode_radio_group);
        // A missing DARK_MODE_KEY reads as 2, the follow-system choice; any stored value outside 0
        // to 2 leaves no button checked.
        switch (context.getSharedPreferences("GLOBAL", Context.MODE_PRIVATE).getInt("DARK_MODE_KEY", 2)) {
            case 0:
                radioGroup.check(R.id.settings_dark_mode_1_button);
                break;
            case 1:
                radioGroup.check(R.id.settings_dark_mode_2_button);
                break;
            case 2:
                radioGroup.check(R.id.settings_dark_mode_3_button);
                break;
        }
        // The listener is attached after the initial check, so restoring the stored choice does
        // not fire it and write the value back.
        radioGroup.setOnCheckedChangeListener(new DarkModeListener(gameUiState));
        View findViewById = view.findViewById(R.id.bSettingsChangeConsent);
        Button button = (Button) findViewById;
        // The consent button is only offered inside the EEA.
        if (!context.getSharedPreferences("ADS", Context.MODE_PRIVATE).getBoolean("EEA_KEY", true)) {
            button.setVisibility(View.GONE);
        }
        // Variants 0 to 5 match the cases of SettingsClickListener's switch, in the order the
        // views are wired here.
        button.setOnClickListener(new SettingsClickListener(this, 0));
        ((Button) view.findViewById(R.id.bSettingsShowLicenses)).setOnClickListener(new SettingsClickListener(this, 1));
        ((TextView) view.findViewById(R.id.settings_number_trial)).setOnClickListener(new SettingsClickListener(this, 2));
        ((ImageView) view.findViewById(R.id.settings_number_trial_icon)).setOnClickListener(new SettingsClickListener(this, 3));
        ((TextView) view.findViewById(R.id.settings_wl_trial)).setOnClickListener(new SettingsClickListener(this, 4));
        ((ImageView) view.findViewById(R.id.settings_wl_trial_icon)).setOnClickListener(new SettingsClickListener(this, 5));
        return view;
    }
}
