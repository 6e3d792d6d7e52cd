/*
 * Inflates the shop layout with data binding, binds it to the billing controller owned by the host
 * activity, and attaches one listener to each button. The package listeners get indexes 0, 1 and 2
 * for small, medium and big. The watch-ad button gets a ClickDispatcher with 0. startRewardFlow
 * begins the ad flow by loading a consent form for the given client.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.kila.circlereactiongame.lars.R;
import com.kila.circlereactiongame.lars.ui.MainActivity;

import app.adsinit.InitStatus;
import app.billing.BillingController;
import app.rewards.AdClient;
import app.ui.binding.ShopBinding;

/**
 * The coin shop: three coin packages bought through MainActivity's billing controller and a button
 * that earns coins by watching an ad.
 */
public final class CoinShopFragment extends Fragment {
    public BillingController billing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ShopBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop, container, false);
        // Throws if the fragment is detached or if its host is not a MainActivity; billing is
        // assigned before any listener is created.
        billing = ((MainActivity) requireActivity()).billingController;
        binding.setViewModel(billing);
        binding.smallPackageButton.setOnClickListener(new CoinPackageClickListener(this, 0));
        binding.mediumPackageButton.setOnClickListener(new CoinPackageClickListener(this, 1));
        binding.bigPackageButton.setOnClickListener(new CoinPackageClickListener(this, 2));
        binding.watchAdButton.setOnClickListener(new ClickDispatcher(this, 0));
        return binding.getRoot();
    }

    /** Loads and shows a rewarded ad (the ads SDK needs no initialisation in this build). */
    public static void startRewardFlow(CoinShopFragment fragment, AdClient client) {
        new ConsentRequester(client).loadConsentForm(new InitStatus());
    }
}
