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
        final var o = owner;
        // Persisted before refreshToggles, which resets musicOn from FlagStore. The analytics
        // event sends the value left after that refresh.
        o.musicOn = !o.musicOn;
        Preferences.getInstance();
        Preferences.getPrefs().putBoolean("is_music_on", o.musicOn).flush();
        o.refreshToggles(true);

        final Bundle parameters = new Bundle();
        parameters.putBoolean("music_value", o.musicOn);
        o.activity.analytics.logEvent("change_music_setting", parameters);
    }
}
