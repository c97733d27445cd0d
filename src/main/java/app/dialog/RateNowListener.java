/*
 * Rate-now handler that marks the game rated, records when the store was opened, and opens the
 * store details page for this app's package. It then sets the activity's returningFromStore flag,
 * logs an event and dismisses the rate dialog.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.dallefen.PopupManager;
import app.util.Preferences;

/** Navigates user to Play Store to rate the game */
public final class RateNowListener implements View.OnClickListener {
    public final RateGameDialog owner;

    public RateNowListener(RateGameDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        final var dialog = owner;
        final PopupManager popupManager = dialog.listener;

        final String packageName = popupManager.activity.getPackageName();
        // The time is taken before the launch attempt, so it is set even when the launch fails.
        popupManager.activity.storeOpenedTimeMillis = System.currentTimeMillis();

        Preferences.getInstance();
        // is_rated_game is stored before the store opens, and a failed launch below does not undo
        // it.
        Preferences.getPrefs().putBoolean("is_rated_game", true).flush();

        try {
            popupManager.activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
            ));
        } catch (Exception e) {
            Bundle crashParams = new Bundle();
            crashParams.putString("crash_error_info", e.getMessage());
            popupManager.activity.analytics.logEvent("crash_by_try_catch", crashParams);
        }

        popupManager.activity.returningFromStore = true;

        final Bundle bundle = new Bundle();
        popupManager.activity.analytics.logEvent("open_play_store_to_rate", bundle);

        dialog.dismiss();
    }
}
