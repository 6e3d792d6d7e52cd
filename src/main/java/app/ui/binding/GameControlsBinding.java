/*
 * Abstract data-binding base for a game controls layout: it keeps final references to the layout's
 * buttons, toggle group, containers and text views, passed in by a subclass constructor, and two
 * mutable bound variables, a UI state and a game state. Subclasses supply bindState and
 * setViewModel, which receive those two values.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.kila.circlereactiongame.lars.ui.view.CoinTextView;
import com.kila.circlereactiongame.lars.ui.view.DrawableTextView;

import app.preferences.GameUiState;
import com.kila.circlereactiongame.lars.business.boards.GameState;

public abstract class GameControlsBinding extends ViewDataBinding {
    /**
     * Each view reference is assigned once in the constructor and cannot be replaced afterwards.
     */
    public final AppCompatImageButton leftButton;
    public final AppCompatImageButton middleButton;
    public final AppCompatImageButton rightButton;
    public final ConstraintLayout finishLayout;
    public final FrameLayout container;
    public final MaterialButtonToggleGroup toggleGroup;
    public final TextView titleText;
    public final CoinTextView coinText;
    public final DrawableTextView actionText;
    public final TextView scoreText;
    public final TextView timeText;
    public final TextView levelText;
    public final TextView hintText;

    /**
     * Bound variables; they are public and not final, unlike the view references, and the
     * constructor leaves both null.
     */
    public GameUiState state;
    public GameState viewModel;

    public GameControlsBinding(
            View root,
            AppCompatImageButton leftButton,
            AppCompatImageButton middleButton,
            AppCompatImageButton rightButton,
            ConstraintLayout finishLayout,
            FrameLayout container,
            MaterialButtonToggleGroup toggleGroup,
            TextView titleText,
            CoinTextView coinText,
            DrawableTextView actionText,
            TextView scoreText,
            TextView timeText,
            TextView levelText,
            TextView hintText
    ) {
        // Registers two local field slots with ViewDataBinding, the same count as the bound
        // variables declared above.
        super(root, 2);
        this.leftButton = leftButton;
        this.middleButton = middleButton;
        this.rightButton = rightButton;
        this.finishLayout = finishLayout;
        this.container = container;
        this.toggleGroup = toggleGroup;
        this.titleText = titleText;
        this.coinText = coinText;
        this.actionText = actionText;
        this.scoreText = scoreText;
        this.timeText = timeText;
        this.levelText = levelText;
        this.hintText = hintText;
    }

    public abstract void bindState(
            GameUiState state
    );

    /**
     * Implemented by a subclass; this base class never calls either abstract method itself.
     */
    public abstract void setViewModel(GameState viewModel);
}
