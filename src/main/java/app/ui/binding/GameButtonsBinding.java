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
public abstract class GameButtonsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public BillingController mViewModel;

    public final DrawableButton firstButton;
    public final DrawableButton secondButton;
    public final TextView hintText;
    public final DrawableButton thirdButton;
    public final TextView badgeText;
    public final TextView subtitleText;
    public final TextView captionText;
    public final TextView messageText;
    public final DrawableButton fourthButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public GameButtonsBinding(View _root
        , DrawableButton firstButton, DrawableButton secondButton, TextView hintText,
        DrawableButton thirdButton, TextView badgeText, TextView subtitleText,
        TextView captionText, TextView messageText, DrawableButton fourthButton) {
        // One observable slot. Slot 0 is the BillingController, which matches case 0 in the
        // implementation's onFieldChange.
        super(_root, 1);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.hintText = hintText;
        this.thirdButton = thirdButton;
        this.badgeText = badgeText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.messageText = messageText;
        this.fourthButton = fourthButton;
    }

    public abstract void setViewModel(BillingController viewModel);

}
