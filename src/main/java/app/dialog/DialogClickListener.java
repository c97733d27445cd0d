/*
 * Serves as the click handler for two kinds of dialog, chosen by the type given at construction.
 * Type 0 closes a GenericDialog. Any other value treats the dialog as a WeaponUnlockedDialog whose
 * listener is a CrashReporter: it resumes the game and clears offerPending if that flag is set on
 * the reporter's activity, then dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import app.dallefen.CrashReporter;
import app.dallefen.GameApp;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final Dialog dialog;

    public DialogClickListener(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                GenericDialog.closeDialog((GenericDialog) this.dialog);
                return;
            default:
                {
                    // These casts throw ClassCastException if the dialog or its listener has a
                    // different type.
                    WeaponUnlockedDialog weaponDialog = (WeaponUnlockedDialog) this.dialog;
                    CrashReporter crashReporter = (CrashReporter) weaponDialog.getListener();
                    if (crashReporter.activity.offerPending) {
                        GameApp.instance.screen.continueGame();
                        crashReporter.activity.offerPending = false;
                    }
                    weaponDialog.dismiss();
                    return;
                }
        }
    }
}
