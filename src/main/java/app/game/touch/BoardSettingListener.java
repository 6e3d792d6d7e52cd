/*
 * Switches the board's game mode when a toggle-group button becomes checked. The timer button
 * installs level rules for the stored level, and the counter button installs endless rules. Either
 * change is announced to observers under property id 15.
 */
package app.game.touch;

import com.kila.circlereactiongame.lars.R;

import app.preferences.GameUiState;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.kila.circlereactiongame.lars.business.boards.EndlessRules;
import com.kila.circlereactiongame.lars.business.boards.GameState;
import com.kila.circlereactiongame.lars.business.boards.LevelRules;

public final class BoardSettingListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final GameState board;
    public final GameUiState preferences;

    public BoardSettingListener(GameState board, GameUiState preferences) {
        this.board = board;
        this.preferences = preferences;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Unchecked events and any other button id are ignored, so unchecking a button never
        // changes the mode.
        if (checkedId == R.id.timer_radio && isChecked) {
            board.mode = new LevelRules(preferences.getLevel());
            board.notifyPropertyChanged(15);
        } else if (checkedId == R.id.counter_radio && isChecked) {
            board.mode = new EndlessRules();
            board.notifyPropertyChanged(15);
        }
    }
}
