/*
 * Refreshes the market dialog's items, then shows a non-cancelable ComboUnlockedDialog owned by
 * the given CrashReporter; unlike the other tasks, exceptions here are not caught.
 */
package app.dallefen;

import app.dialog.ComboUnlockedDialog;

public final class ShowDialogTask implements Runnable {
    public final CrashReporter owner;

    public ShowDialogTask(CrashReporter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BillingManager.getInstance().refreshMarket();
        ComboUnlockedDialog dialog = new ComboUnlockedDialog(owner.activity, owner);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}
