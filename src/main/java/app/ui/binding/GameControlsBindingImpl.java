/*
 * Keeps the main game screen in step with two observables. onFieldChange turns each change
 * callback into dirty bits. executeBindings later takes and clears those bits under the object's
 * lock, reads both models afresh and updates only the views the bits cover. Both models must be
 * set, or a pass updates nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.kila.circlereactiongame.lars.R;
import com.kila.circlereactiongame.lars.business.boards.GameState;
import com.kila.circlereactiongame.lars.business.boards.LevelRules;
import com.kila.circlereactiongame.lars.ui.view.CoinTextView;
import com.kila.circlereactiongame.lars.ui.view.DrawableTextView;

import app.preferences.GameUiState;

/**
 * Binds activity_main: slot 0 observes the GameUiState (3 coins, 8 best, 11 level), slot 1 the
 * GameState (7 goal, 10 lastScore, 13 score, 15 mode). It shows the score while a round runs, the
 * level or best, the coins, the finish overlay while a round is paused, and enables the menus and
 * the mode toggle only while no round runs.
 */
public class GameControlsBindingImpl extends GameControlsBinding {
    /**
     * One bit each, combined in dirtyFlags: COINS drives coinText, LEVEL drives levelText, TITLE
     * the title's text, RUNNING which of title, hint and time are shown, and PAUSED the finish
     * overlay and which controls are enabled.
     */
    private static final long COINS = 1, LEVEL = 2, TITLE = 4, RUNNING = 8, PAUSED = 16;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.left_button, 1);
        sViewsWithIds.put(R.id.middle_button, 2);
        sViewsWithIds.put(R.id.right_button, 3);
        sViewsWithIds.put(R.id.finish_layout, 4);
        sViewsWithIds.put(R.id.board_container, 5);
        sViewsWithIds.put(R.id.mode_toggle, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.coin_text, 8);
        sViewsWithIds.put(R.id.action_text, 9);
        sViewsWithIds.put(R.id.score_text, 10);
        sViewsWithIds.put(R.id.time_text, 11);
        sViewsWithIds.put(R.id.level_text, 12);
        sViewsWithIds.put(R.id.hint_text, 13);
    }

    /**
     * All five bits start set, so the first pass refreshes every view.
     */
    private long dirtyFlags = COINS | LEVEL | TITLE | RUNNING | PAUSED;

    public GameControlsBindingImpl(View root) {
        this(root, bindViews(root));
    }

    /**
     * Array slots must match sViewsWithIds; each cast throws ClassCastException if the layout view
     * has another type.
     */
    private GameControlsBindingImpl(View root, Object[] b) {
        super(root, (AppCompatImageButton) b[1], (AppCompatImageButton) b[2], (AppCompatImageButton) b[3],
                (ConstraintLayout) b[4], (FrameLayout) b[5], (MaterialButtonToggleGroup) b[6], (TextView) b[7],
                (CoinTextView) b[8], (DrawableTextView) b[9], (TextView) b[10], (TextView) b[11],
                (TextView) b[12], (TextView) b[13]);
        // Lets DataBindingUtil find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        requestRebind();
    }

    private static Object[] bindViews(View root) {
        Object[] bindings = new Object[14];
        mapBindings(root, bindings, sViewsWithIds, true);
        return bindings;
    }

    @Override
    public void bindState(GameUiState state) {
        this.state = state;
        // No bit is set here, so the new object shows on a pass that is already pending, such as
        // the first one, or after its next property change.
        updateRegistration(0, state);
    }

    @Override
    public void setViewModel(GameState viewModel) {
        this.viewModel = viewModel;
        updateRegistration(1, viewModel);
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return dirtyFlags != 0;
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object variable) {
        long bits;
        if (localFieldId == 0) {
            // Example: id 0, sent when every property changed, gives COINS | LEVEL = 3; id 3 gives
            // COINS; ids 8 and 11 give LEVEL; any other id gives 0.
            bits = fieldId == 0 ? COINS | LEVEL : fieldId == 3 ? COINS : fieldId == 8 || fieldId == 11 ? LEVEL : 0;
        } else {
            // Example: a score change (13) gives TITLE | RUNNING | PAUSED = 28, because starting
            // or ending a round changes text, visibility and controls; a mode change (15) gives
            // LEVEL | TITLE, because both formats depend on the mode.
            bits = fieldId == 0 ? LEVEL | TITLE | RUNNING | PAUSED : fieldId == 15 ? LEVEL | TITLE
                    : fieldId == 7 ? TITLE : fieldId == 13 ? TITLE | RUNNING | PAUSED : fieldId == 10 ? PAUSED : 0;
        }
        synchronized (this) {
            dirtyFlags |= bits;
        }
        // Returning true lets the library schedule a rebind; an unknown id adds nothing and
        // returns false.
        return bits != 0;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taken and cleared under the lock, so bits set while views update wait for the next
            // pass.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        GameState game = viewModel;
        GameUiState ui = state;
        if (game == null || ui == null) {
            return;
        }
        boolean running = game.score != null;
        // Skipped when the stored coins equal CoinTextView.baseValue.
        if ((dirty & COINS) != 0 && ui.getCoins() != CoinTextView.baseValue) {
            coinText.setCoins(ui.getCoins());
        }
        if ((dirty & LEVEL) != 0) {
            // Example: in level mode a stored level of 4 shows as 5; in any other mode the best
            // score is shown with timeText.
            levelText.setText(game.mode instanceof LevelRules
                    ? levelText.getResources().getString(R.string.levelNumberText, ui.getLevel() + 1)
                    : levelText.getResources().getString(R.string.timeText, ui.getBestScore()));
        }
        // Outside a round the title keeps its last text, and RUNNING hides it.
        if ((dirty & TITLE) != 0 && running) {
            titleText.setText(game.mode instanceof LevelRules
                    ? titleText.getResources().getString(R.string.scoreOfGoalText, game.score, game.goal)
                    : String.valueOf(game.score));
        }
        if ((dirty & RUNNING) != 0) {
            titleText.setVisibility(running ? View.VISIBLE : View.INVISIBLE);
            hintText.setVisibility(running ? View.VISIBLE : View.INVISIBLE);
            timeText.setVisibility(running ? View.INVISIBLE : View.VISIBLE);
        }
        if ((dirty & PAUSED) != 0) {
            // Idle needs no running round and no last score, so after a round ends with lastScore
            // set, the overlay shows and every control stays disabled until lastScore is null
            // again.
            boolean idle = !running && game.lastScore == null;
            finishLayout.setVisibility(game.lastScore != null ? View.VISIBLE : View.GONE);
            View[] menus = {leftButton, middleButton, rightButton, coinText, actionText, toggleGroup};
            for (View menu : menus) {
                menu.setEnabled(idle);
            }
            // Disabling a ViewGroup does not disable its children, so each toggle button is set as
            // well.
            for (int i = 0; i < toggleGroup.getChildCount(); i++) {
                toggleGroup.getChildAt(i).setEnabled(idle);
            }
        }
    }
}
