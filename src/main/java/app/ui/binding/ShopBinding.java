/*
 * Abstract base that holds the shop layout's views as public final fields, plus the current
 * BillingController. The constructor assigns the views once, taking the arguments the
 * implementation picks from its binding array. The implementation sets mViewModel in setViewModel
 * and reads it at the start of each binding pass. CoinShopFragment attaches its click listeners to
 * the button fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kila.circlereactiongame.lars.ui.view.DrawableButton;

import app.billing.BillingController;

/**
 * Holds the purchase button views and the BillingController whose properties drive their texts and
 * visibility.
 */
public abstract class ShopBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    /**
     * Null until setViewModel runs; a pass with null shows no prices and treats the controller as
     * neither paused nor pending.
     */
    public BillingController mViewModel;

    public final DrawableButton bigPackageButton;
    public final DrawableButton watchAdButton;
    public final TextView connectingText;
    public final DrawableButton mediumPackageButton;
    public final TextView unavailableBadge;
    public final TextView bigPriceText;
    public final TextView mediumPriceText;
    public final TextView smallPriceText;
    public final DrawableButton smallPackageButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public ShopBinding(View _root
        , DrawableButton bigPackageButton, DrawableButton watchAdButton, TextView connectingText,
        DrawableButton mediumPackageButton, TextView unavailableBadge, TextView bigPriceText,
        TextView mediumPriceText, TextView smallPriceText, DrawableButton smallPackageButton) {
        // One observable slot. Slot 0 is the BillingController, which matches case 0 in the
        // implementation's onFieldChange.
        super(_root, 1);
        this.bigPackageButton = bigPackageButton;
        this.watchAdButton = watchAdButton;
        this.connectingText = connectingText;
        this.mediumPackageButton = mediumPackageButton;
        this.unavailableBadge = unavailableBadge;
        this.bigPriceText = bigPriceText;
        this.mediumPriceText = mediumPriceText;
        this.smallPriceText = smallPriceText;
        this.smallPackageButton = smallPackageButton;
    }

    /**
     * The implementation registers the controller in slot 0, marks the whole model dirty and
     * requests a rebind.
     */
    public abstract void setViewModel(BillingController viewModel);

}
