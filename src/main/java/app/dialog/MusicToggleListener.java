/*
 * Settings click handler that flips the dialog's musicOn flag, stores it under is_music_on,
 * redraws the toggles with a click sound, and logs the new value as music_value.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.util.Preferences;

/* Visual handling separated: SettingsDialog.refreshToggles(true) */
public final class MusicToggleListener implements View.OnClickListener {
    public final SettingsDialog owner;

    public MusicToggleListener(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        final var dialog = owner;
        dialog.musicOn = !dialog.musicOn;
        Preferences.getInstance();
        // The value is flushed before refreshToggles runs, because refreshToggles sets musicOn
        // again from FlagStore's is_music_on.
        Preferences.getPrefs().putBoolean("is_music_on", dialog.musicOn).flush();
        dialog.refreshToggles(true);

        final Bundle parameters = new Bundle();
        parameters.putBoolean("music_value", dialog.musicOn);
        dialog.activity.analytics.logEvent("change_music_setting", parameters);
    }
}
