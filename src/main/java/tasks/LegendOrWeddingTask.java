/*
 * Dispatches on kind. Kind 2 refreshes the shop's market and then shows the legendary-mode dialog
 * over the CrashReporter target's activity. Kind 3 lays down the player of the LoverController
 * target's world, and other kinds do nothing. Each case casts target, so a target of the wrong
 * type fails there.
 */
package tasks;

import app.dallefen.BillingManager;
import app.dallefen.CrashReporter;
import app.dialog.LegendUnlockedDialog;
import game.scene.LoverController;

/**
 * Runnable for one of several small jobs, chosen by kind; the target must match the kind.
 */
public final class LegendOrWeddingTask implements Runnable {
    public final int kind;
    public final Object target;

    public LegendOrWeddingTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                // Legendary mode unlocked: refresh the shop, then tell the player.
                CrashReporter owner = (CrashReporter) target;
                BillingManager.getInstance().refreshMarket();
                LegendUnlockedDialog dialog = new LegendUnlockedDialog(owner.activity, owner);
                // Neither a touch outside nor Back closes this dialog, so the player has to use
                // its own controls.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
                break;
            }
            case 3:
                // The lover's wedding ends the king's reign: he is down.
                ((LoverController) target).world.player.lieDown();
                break;
            default:
                break;
        }
    }
}
