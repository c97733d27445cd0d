/*
 * Shows the shared BillingManager's market dialog, creating it on first use and reusing it
 * afterwards; it can be cancelled, and any exception leaves nothing shown.
 */
package app.dallefen;

import com.lorvelia.murderking.GameActivity;

import app.dialog.MarketDialog;

public final class ShowBillingDialogTask implements Runnable {
    @Override
    public final void run() {
        BillingManager manager = BillingManager.getInstance();

        try {
            if (manager.dialog == null) {
                manager.dialog = new MarketDialog(manager.activity, manager);
                manager.dialog.setCancelable(true);
                manager.dialog.setCanceledOnTouchOutside(true);
            }
            manager.dialog.show();
        } catch (Exception ignored) {

        }
    }
}
