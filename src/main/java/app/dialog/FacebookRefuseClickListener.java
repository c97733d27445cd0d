/*
 * Serves as the click handler for two kinds of dialog, selected by type. Type 0 is the refuse
 * action of a FacebookShareDialog: it adds one to the stored facebook_cancel_count, saves it,
 * resumes the game, logs refuse_open_facebook through the PopupManager's activity and dismisses.
 * Any other type closes a SettingsDialog through SettingsDialog.callSuperDismiss.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.dallefen.GameApp;
import app.dallefen.PopupManager;
import app.util.Preferences;

public final class FacebookRefuseClickListener implements View.OnClickListener {
    public final int type;
    public final BaseBindingDialog dialog;

    public FacebookRefuseClickListener(BaseBindingDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    FacebookShareDialog shareDialog = (FacebookShareDialog) this.dialog;
                    PopupManager popupManager = (PopupManager) shareDialog.getListener();
                    // An absent count reads as 0, so the first refusal stores 1. flush writes the
                    // count out before the game continues.
                    int cancelCount = Preferences.getInstance().getPrefs().getInteger("facebook_cancel_count", 0) + 1;
                    Preferences.getInstance().getPrefs().putInteger("facebook_cancel_count", cancelCount).flush();
                    GameApp.instance.screen.continueGame();
                    Bundle bundle = new Bundle();
                    popupManager.activity.analytics.logEvent("refuse_open_facebook", bundle);
                    shareDialog.dismiss();
                    return;
                }
            default:
                SettingsDialog.callSuperDismiss((SettingsDialog) this.dialog);
                return;
        }
    }
}
