/*
 * Acts as the click handler for two kinds of dialog, selected by type. On the share dialog it
 * either shares through the PopupManager's activity or, when sharing is not allowed, starts a
 * login task or resumes the game; it then logs open_facebook and dismisses. On the settings dialog
 * it flips legendOn, stores the new value under is_legend_on, and refreshes the toggles.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.dallefen.DialogOrLoginTask;
import app.dallefen.FacebookManager;
import app.dallefen.GameApp;
import app.dallefen.PopupManager;
import prefs.FlagStore;
import app.util.Preferences;

public final class SwitchClickListener implements View.OnClickListener {
    public final int type;
    public final BaseBindingDialog dialog;

    public SwitchClickListener(BaseBindingDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // 0: Facebook button of the share dialog, otherwise the legend switch of the settings dialog
        switch (type) {
            case 0:
                {
                    FacebookShareDialog shareDialog = (FacebookShareDialog) this.dialog;
                    PopupManager popupManager = (PopupManager) shareDialog.getListener();
                    // Sharing happens only when FacebookManager reports loggedIn or the stored
                    // logged_in_facebook flag is set, and facebook_game_shared is still false. For
                    // example, loggedIn true with the flag unset and nothing shared yet goes to
                    // shareOnFacebook.
                    if (!FacebookManager.getInstance().loggedIn && !FlagStore.getBoolean("logged_in_facebook", false)
                            || FlagStore.getBoolean("facebook_game_shared", false)) {
                        // Inside this branch only the stored flag decides. When it is false,
                        // DialogOrLoginTask(1) is run even if FacebookManager reports loggedIn
                        // (for example, loggedIn true but already shared). When it is true, the
                        // game resumes.
                        if (!FlagStore.getBoolean("logged_in_facebook", false)) {
                            // onClick runs on the UI thread, so runOnUiThread executes the task
                            // immediately, before the event is logged.
                            popupManager.activity.runOnUiThread(new DialogOrLoginTask(1));
                        } else {
                            GameApp.instance.screen.continueGame();
                        }
                    } else {
                        popupManager.activity.shareOnFacebook();
                    }
                    Bundle bundle = new Bundle();
                    popupManager.activity.analytics.logEvent("open_facebook", bundle);
                    shareDialog.dismiss();
                    return;
                }
            default:
                {
                    SettingsDialog settingsDialog = (SettingsDialog) this.dialog;
                    // XOR with true flips the flag. The new value is saved and flushed before
                    // refreshToggles(true) is called.
                    settingsDialog.legendOn ^= true;
                    Preferences.getInstance().getPrefs().putBoolean("is_legend_on", settingsDialog.legendOn).flush();
                    settingsDialog.refreshToggles(true);
                    return;
                }
        }
    }
}
