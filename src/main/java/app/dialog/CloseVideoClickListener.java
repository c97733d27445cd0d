/*
 * Closes a PlayVideoDialog. When the stored preference hide_ints_ads_after_close_video is true,
 * the game resumes directly; otherwise the VideoResultCallback singleton is asked to show an
 * interstitial. The dialog is dismissed in both cases.
 */
package app.dialog;

import android.view.View;

import app.dallefen.GameApp;
import app.dallefen.VideoResultCallback;
import app.util.Preferences;

public final class CloseVideoClickListener implements View.OnClickListener {
    public final PlayVideoDialog owner;

    @Override
    public final void onClick(View view) {
        PlayVideoDialog dialog = owner;
        // A missing preference reads as false, so by default the interstitial path runs.
        if (Preferences.getInstance().getPrefs().getBoolean("hide_ints_ads_after_close_video", false)) {
            GameApp.instance.screen.continueGame();
        } else {
            VideoResultCallback.getInstance().showInterstitial();
        }
        dialog.dismiss();
    }

    public CloseVideoClickListener(PlayVideoDialog owner) {
        this.owner = owner;
    }
}
