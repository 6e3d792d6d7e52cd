package app.game.touch;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.internal.ads.TH;
import com.google.android.gms.internal.ads.rd;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.kila.circlereactiongame.lars.R;
import com.kila.circlereactiongame.lars.ui.MainActivity;

import app.board.BoardView;
import model.GameState;
import prefs.GameUiState;
import snackbar.BarCallback;
import snackbar.BarRecord;
import snackbar.MessageBar;

/**
 * Spends 30 coins to reveal a hint, or shows a snackbar offering a rewarded ad when there are too
 * few coins.
 */
public final class HintButtonClickListener implements View.OnClickListener {
    public final ConstraintLayout hintButton;
    public final MainActivity activity;
    public final GameUiState preferences;
    public final AnimatorSet animations;
    public final BoardView playView;

    public HintButtonClickListener(ConstraintLayout constraintLayout, MainActivity mainActivity, GameUiState gameUiState, AnimatorSet animatorSet, BoardView boardView) {
        this.hintButton = constraintLayout;
        this.activity = mainActivity;
        this.preferences = gameUiState;
        this.animations = animatorSet;
        this.playView = boardView;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        ConstraintLayout constraintLayout = this.hintButton;
        MainActivity mainActivity = this.activity;
        GameUiState gameUiState = this.preferences;
        AnimatorSet animatorSet = this.animations;
        BoardView boardView = this.playView;
        // Clicks on a hidden button are ignored; disabling it first blocks repeat taps while this
        // one is handled.
        if (constraintLayout.getVisibility() == 0) {
            constraintLayout.setEnabled(false);
            // A hint costs 30 coins; without them, offer a rewarded ad in a snackbar
            if (gameUiState.getCoins() < 30) {
                // The snackbar hangs off R.id.coords; if no CoordinatorLayout or FrameLayout lies
                // above it, the IllegalArgumentException below ends the click.
                View anchorView = mainActivity.findViewById(R.id.coords);
                int[] styleAttrs = MessageBar.STYLE_ATTRS;
                CharSequence text = anchorView.getResources().getText(R.string.hintWatchAdLabel);
                ViewGroup parentGroup = null;
                // Walk up to the nearest CoordinatorLayout, or else the content frame, to host the snackbar
                do {
                    if (anchorView instanceof CoordinatorLayout) {
                        parentGroup = (ViewGroup) anchorView;
                        break;
                    }
                    // Each FrameLayout found replaces the previous fallback and the search goes
                    // on; only the content frame or a CoordinatorLayout stops it.
                    if (anchorView instanceof FrameLayout) {
                        if (anchorView.getId() == android.R.id.content) {
                            parentGroup = (ViewGroup) anchorView;
                            break;
                        }
                        parentGroup = (ViewGroup) anchorView;
                    }
                    ViewParent parent = anchorView.getParent();
                    if (parent instanceof View) {
                        anchorView = (View) parent;
                    } else {
                        anchorView = null;
                    }
                } while (anchorView != null);
                if (parentGroup == null) {
                    throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                }
                Context context = parentGroup.getContext();
                LayoutInflater from = LayoutInflater.from(context);
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(MessageBar.STYLE_ATTRS);
                // -1 marks a missing theme attribute; if either is missing the basic snackbar
                // layout is inflated, otherwise the include variant.
                int resourceId = obtainStyledAttributes.getResourceId(0, -1);
                int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
                obtainStyledAttributes.recycle();
                // The parent supplies layout params, but the view is not attached at inflation.
                SnackbarContentLayout contentLayout = (SnackbarContentLayout) from.inflate((resourceId == -1 || resourceId2 == -1) ? R.layout.mtrl_layout_snackbar : R.layout.mtrl_layout_snackbar_include, parentGroup, false);
                MessageBar bar = new MessageBar(context, parentGroup, contentLayout, contentLayout);
                ((SnackbarContentLayout) bar.view.getChildAt(0)).getMessageView().setText(text);
                bar.duration = 0;
                DispatchClickListener watchAdListener = new DispatchClickListener(mainActivity, 0);
                CharSequence actionText = context.getText(R.string.actionViewAdLabel);
                Button actionView = ((SnackbarContentLayout) bar.view.getChildAt(0)).getActionView();
                // An empty action label hides the button and clears hasAction, which the
                // accessibility timeout below depends on.
                if (TextUtils.isEmpty(actionText)) {
                    actionView.setVisibility(8);
                    actionView.setOnClickListener(null);
                    bar.hasAction = false;
                } else {
                    bar.hasAction = true;
                    actionView.setVisibility(0);
                    actionView.setText(actionText);
                    // Listener id 5 runs the watch-ad listener first and then dismisses the bar.
                    actionView.setOnClickListener(new MultiActionClickListener(bar, 5, watchAdListener));
                }
                rd barManager = rd.b();
                int requestedDuration = bar.duration;
                // A requested -2 is kept as is; before API 29, a bar with an action under touch
                // exploration also gets -2.
                int duration = -2;
                if (requestedDuration != -2) {
                    AccessibilityManager accessibilityManager = bar.accessibilityManager;
                    if (Build.VERSION.SDK_INT >= 29) {
                        // From API 29 the accessibility manager picks the timeout from flags 3, or
                        // 4 | 3 = 7 when the bar has an action.
                        duration = TH.c(accessibilityManager, (bar.hasAction ? 4 : i) | 3);
                    } else {
                        duration = bar.hasAction && accessibilityManager.isTouchExplorationEnabled() ? -2 : requestedDuration;
                    }
                }
                BarCallback callback = bar.managerCallback;
                // Current and next records are only read or changed while holding the manager's
                // lock.
                synchronized (barManager.l) {
                    // If this bar is already current, only its duration changes, and its pending
                    // handler messages are removed before it is handed back.
                    if (barManager.c(callback)) {
                        BarRecord current = (BarRecord) barManager.n;
                        current.duration = duration;
                        ((Handler) barManager.m).removeCallbacksAndMessages(current);
                        barManager.i((BarRecord) barManager.n);
                    } else {
                        BarRecord next = (BarRecord) barManager.o;
                        // Otherwise this bar becomes the next record, or updates it if it is
                        // already next; the current one is cleared only when it is absent or
                        // a(shown, 4) returns false.
                        if (next == null || callback == null || next.callback.get() != callback) {
                            barManager.o = new BarRecord(duration, callback);
                        } else {
                            ((BarRecord) barManager.o).duration = duration;
                        }
                        BarRecord shown = (BarRecord) barManager.n;
                        if (shown == null || !barManager.a(shown, 4)) {
                            barManager.n = null;
                            barManager.j();
                        }
                    }
                }
                return;
            }
            constraintLayout.setVisibility(8);
            // Listeners are removed before end() so ending the set fires no end callbacks.
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet.cancel();
            GameState board = boardView.board;
            // The result must be copied to savedResult (property 13) before it is cleared
            // (property 10), or it is lost.
            board.savedResult = board.result;
            board.notifyPropertyChanged(13);
            board.result = null;
            board.notifyPropertyChanged(10);
            boardView.render(boardView.board.level.cells);
            // Coins are charged only after the board has been redrawn without its result.
            gameUiState.setCoins(gameUiState.getCoins() - 30);
        }
    }
}
