/*
 * Shows a rate-game dialog that back and outside taps can't dismiss, using the shared
 * PopupManager; any exception is swallowed.
 */
package app.dallefen;

import android.app.Dialog;

import com.lorvelia.murderking.GameActivity;

import app.dialog.RateGameDialog;

public final class ShowPopupTask implements Runnable {
    @Override
    public final void run() {
        try {
            if (PopupManager.instance == null) {
                // Created here the same lazy way as the other managers' getInstance methods.
                PopupManager.instance = new PopupManager();
            }
            PopupManager popupManager = PopupManager.instance;

            final Dialog dialog = new RateGameDialog(popupManager.activity, popupManager);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception ignored) {
        }
    }
}
