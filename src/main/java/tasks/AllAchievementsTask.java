/*
 * Shows one message dialog when run with kind 1: it uses the CrashReporter target's activity as
 * the dialog context and tells the player every achievement is unlocked. Any other kind does
 * nothing. A kind 1 target of another type fails on the cast.
 */
package tasks;

import app.dallefen.CrashReporter;
import app.dialog.GenericDialog;

/**
 * Runnable for one of several small jobs, chosen by kind; the target must match the kind.
 */
public final class AllAchievementsTask implements Runnable {
    public final int kind;
    public final Object target;

    public AllAchievementsTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // Every achievement unlocked: tell the player.
                CrashReporter owner = (CrashReporter) target;
                GenericDialog.GenericDialogArgs args = new GenericDialog.GenericDialogArgs();
                args.message = "All achievements unlocked!";
                args.context = owner.activity;
                new GenericDialog(args).show();
                break;
            }
            default:
                break;
        }
    }
}
