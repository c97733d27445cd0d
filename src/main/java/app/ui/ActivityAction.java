/*
 * Runnable that, whatever its kind, builds a RankDialog for the activity and stores it in
 * activity.rankDialog before showing it, so the activity holds the dialog that is on screen.
 */
package app.ui;

import app.dialog.RankDialog;
import com.lorvelia.murderking.GameActivity;

/** Activity runnables by kind: 1 opens the rank board, loading, as the activity's current one. */
public final class ActivityAction implements Runnable {
    public final int kind;
    public final GameActivity activity;

    public ActivityAction(int kind, GameActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        RankDialog dialog = new RankDialog(activity);
        activity.rankDialog = dialog;
        dialog.show();
    }
}
