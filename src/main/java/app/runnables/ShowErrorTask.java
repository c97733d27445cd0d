/*
 * Runnable that, for kind 1, builds a weapon-unlocked dialog on the reporter's activity with the
 * given level and the reporter, makes it non-cancelable and shows it. Every other kind does
 * nothing.
 */
package app.runnables;

import app.dallefen.CrashReporter;
import app.dialog.WeaponUnlockedDialog;

/**
 * Runnable that shows an unlock notice, chosen by kind. Kind 1: the knife of the given level was
 * unlocked (2 gold, 3 legend, 4 dragon).
 */
public final class ShowErrorTask implements Runnable {
    public final CrashReporter reporter;
    public final int level;
    public final int kind;

    public ShowErrorTask(CrashReporter reporter, int level, int kind) {
        this.reporter = reporter;
        this.level = level;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                WeaponUnlockedDialog dialog = new WeaponUnlockedDialog(reporter.activity, level, reporter);
                // Neither a touch outside nor the back key dismisses the notice.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
                break;
            }
            default:
                break;
        }
    }
}
