package app.game.touch;

import com.kila.circlereactiongame.lars.R;

import model.CounterMode;
import model.GameState;
import model.TimerMode;
import prefs.GameUiState;
import toggle.CheckedChangeListener;

public final class BoardSettingListener implements CheckedChangeListener {
    public final GameState board;
    public final GameUiState preferences;

    public BoardSettingListener(GameState gameState, GameUiState gameUiState) {
        this.board = gameState;
        this.preferences = gameUiState;
    }

    @Override
    public final void onCheckedChanged(int i, boolean z) {
        GameState board = this.board;
        GameUiState preferences = this.preferences;
        if (i == R.id.timer_radio && z) {
            // The timer duration is read when the radio is picked, so later changes to it do not
            // affect this mode.
            board.mode = new TimerMode(preferences.getTimerDuration());
            // Property 15 tells bound observers the mode changed; it must follow the assignment in
            // both branches.
            board.notifyPropertyChanged(15);
        } else if (i == R.id.counter_radio && z) {
            board.mode = new CounterMode();
            board.notifyPropertyChanged(15);
        }
    }
}
