/*
 * Runnable whose type picks one of two UI actions: 0 shows the buy-legendary dialog tied to the
 * shared BillingManager, and any other value starts a Facebook login with FacebookManager's read
 * permissions.
 */
package app.dallefen;

import com.facebook.login.LoginManager;
import com.lorvelia.murderking.GameActivity;

import app.dialog.BuyLegendaryModeDialog;

public final class DialogOrLoginTask implements Runnable {
    public final int type;

    public DialogOrLoginTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                BillingManager manager = BillingManager.getInstance();
                try {
                    final BuyLegendaryModeDialog dialog = new BuyLegendaryModeDialog(manager.activity, manager);
                    // The dialog can't be dismissed by back or outside taps, and any failure to
                    // create or show it is ignored.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                } catch (Exception ignored) {
                }
                break;
            default:
                FacebookManager facebookManager = FacebookManager.getInstance();
                LoginManager.getInstance().logInWithReadPermissions(facebookManager.activity, FacebookManager.readPermissions);
                break;
        }
    }
}
