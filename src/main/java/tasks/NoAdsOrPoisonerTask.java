/*
 * Dispatches on kind. Kind 1 refreshes the market and shows the no-ads dialog for the
 * CrashReporter target. Kind 2 clears animation track 2 of the PoisonerActor target over 0.2 s,
 * and anything else does nothing. A target of the wrong type fails on its cast.
 */
package tasks;

import app.dallefen.BillingManager;
import app.dallefen.CrashReporter;
import app.dialog.NoAdsUnlockedDialog;
import game.scene.PoisonerActor;

/**
 * Runnable for one of several small jobs, chosen by kind; the target must match the kind.
 */
public final class NoAdsOrPoisonerTask implements Runnable {
    public final int kind;
    public final Object target;

    public NoAdsOrPoisonerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // No-ads unlocked: refresh the shop, then tell the player.
                CrashReporter owner = (CrashReporter) target;
                BillingManager.getInstance().refreshMarket();
                NoAdsUnlockedDialog dialog = new NoAdsUnlockedDialog(owner.activity, owner);
                // As with the legendary-mode notice, a tap outside or Back does nothing; only the
                // dialog's own controls close it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
                break;
            }
            case 2:
                // A caught poisoner lowers her raised hand.
                ((PoisonerActor) target).animState.setEmptyAnimation(2, 0.2f);
                break;
            default:
                break;
        }
    }
}
