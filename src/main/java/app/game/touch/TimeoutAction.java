/*
 * Runs as a no-argument Kotlin lambda that hides one text view, resets the play view, and sets the
 * message view to a fixed string resource from the activity. Every id runs these same steps and
 * returns Unit.
 */
package app.game.touch;

import android.view.View;
import android.widget.TextView;

import com.kila.circlereactiongame.lars.ui.MainActivity;

import app.board.BoardView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimeoutAction extends Lambda implements Function0 {
    public final int id;
    public final TextView hiddenView;
    public final BoardView playView;
    public final TextView messageView;
    public final MainActivity activity;

    public TimeoutAction(TextView hiddenView, BoardView playView, TextView messageView, MainActivity activity, int id) {
        // The Lambda arity is 0, matching Function0's invoke, which takes no parameters.
        super(0);
        this.id = id;
        this.hiddenView = hiddenView;
        this.playView = playView;
        this.messageView = messageView;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // INVISIBLE keeps the view's space, so the layout does not shift.
                this.hiddenView.setVisibility(View.INVISIBLE);
                this.playView.reset();
                this.messageView.setText(this.activity.getString(2131755231));
                return Unit.INSTANCE;
            default:
                this.hiddenView.setVisibility(View.INVISIBLE);
                this.playView.reset();
                this.messageView.setText(this.activity.getString(2131755231));
                return Unit.INSTANCE;
        }
    }
}
