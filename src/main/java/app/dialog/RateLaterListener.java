/*
 * Rate-later handler that increments the stored refusal count, resumes the game, logs a refusal
 * event and closes the rate dialog.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.dallefen.GameApp;
import app.dallefen.PopupManager;
import app.util.Preferences;

/**
 * User clicks "Rate later" - dismisses dialog and counts cancellations
 */
public final class RateLaterListener implements View.OnClickListener {
    public final RateGameDialog owner;

    public RateLaterListener(RateGameDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        final var dialog = owner;
        final PopupManager popupManager = dialog.listener;

        Preferences.getInstance();
        // Defaults to 0 when the count was never saved, so the first refusal stores 1.
        int cancelCount = Preferences.getPrefs().getInteger("rate_game_cancel_count", 0);
        cancelCount++;
        Preferences.getInstance();
        Preferences.getPrefs().putInteger("rate_game_cancel_count", cancelCount).flush();

        // The game resumes before the event is logged and the dialog is dismissed.
        GameApp.instance.screen.continueGame();

        final Bundle bundle = new Bundle();
        popupManager.activity.analytics.logEvent("refuse_open_play_store", bundle);

        dialog.dismiss();
    }
}
