/*
 * A rate-prompt button handler whose work goes through the ActionTask it holds; the task's target
 * must be a Context, since the preference write reaches storage through it.
 */
package rating;

import android.content.Context;
import android.content.DialogInterface;

import actions.ActionTask;

/** Choice 0 opens the store page, then both choices stop further rate prompts. */
public final class RateChoiceListener implements DialogInterface.OnClickListener {
    public final ActionTask task;
    public final int choice;

    public RateChoiceListener(ActionTask task, int choice) {
        this.task = task;
        this.choice = choice;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (choice == 0) {
            task.run();
        }
        ((Context) task.target).getSharedPreferences("APPRATER", Context.MODE_PRIVATE).edit().putBoolean("SHOW_DIALOG_KEY", false).apply();
    }
}
