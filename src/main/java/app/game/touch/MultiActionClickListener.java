/*
 * Dispatches a click to one of several actions chosen by id. Ids 0 to 4 first call undo on the
 * BoardView in first, then act on the MainActivity in second: show a rewarded ad, show the
 * tutorial dialog, or open the settings or version screen. Any other id treats first as a Snackbar
 * and second as a click listener.
 */
package app.game.touch;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.kila.circlereactiongame.lars.ui.MainActivity;

import app.board.BoardView;
import com.google.android.material.snackbar.Snackbar;
import app.ui.SettingsFragment;
import ui.TutorialDialogFragment;
import app.ui.VersionFragment;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; first and second must match the types that branch casts to,
     * or the click throws ClassCastException.
     */
    public final int id;
    public final Object first;
    public final Object second;

    public MultiActionClickListener(Object first, int id, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                BoardView boardView = (BoardView) first;
                MainActivity mainActivity = (MainActivity) second;
                boardView.undo();
                mainActivity.showRewardedAd();
                return;
            case 1:
                BoardView tutorialBoardView = (BoardView) first;
                MainActivity tutorialActivity = (MainActivity) second;
                tutorialBoardView.undo();
                // The tag lookup stops a second tap from adding another tutorial dialog while one
                // is already registered under that tag.
                if (tutorialActivity.getSupportFragmentManager().findFragmentByTag("TutorialDialogFragment") == null) {
                    new TutorialDialogFragment().show(tutorialActivity.getSupportFragmentManager(), "TutorialDialogFragment");
                    return;
                }
                return;
            case 2:
                BoardView adBoardView = (BoardView) first;
                MainActivity adActivity = (MainActivity) second;
                adBoardView.undo();
                adActivity.showRewardedAd();
                return;
            case 3:
                ((BoardView) first).undo();
                MainActivity settingsActivity = (MainActivity) second;
                FragmentManager settingsManager = settingsActivity.getSupportFragmentManager();
                // Replacing android.R.id.content swaps the whole activity content for the settings
                // screen. The back-stack entry lets a back press bring the board back.
                settingsManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .replace(android.R.id.content, SettingsFragment.class, null)
                        .addToBackStack(null)
                        .commit();
                return;
            case 4:
                ((BoardView) first).undo();
                MainActivity versionActivity = (MainActivity) second;
                FragmentManager versionManager = versionActivity.getSupportFragmentManager();
                versionManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .replace(android.R.id.content, VersionFragment.class, null)
                        .addToBackStack(null)
                        .commit();
                return;
            // Any other id, such as 5 from the hint snackbar, runs the wrapped listener, then dismisses the bar.
            default:
                Snackbar bar = (Snackbar) first;
                ((View.OnClickListener) second).onClick(view);
                // The bar is dismissed only after the wrapped listener returns, so an exception
                // from that listener leaves the bar showing.
                bar.dismiss();
                return;
        }
    }
}
