/*
 * Settings click handler that flips soundOn, stores it under is_sound_on and redraws the toggles
 * with a click sound. Unlike the music toggle, it logs no analytics event.
 */
package app.dialog;

import android.view.View;

import app.util.Preferences;

/* Visual handling separated: SettingsDialog.refreshToggles(true) */
public final class SoundToggleListener implements View.OnClickListener {
    public final SettingsDialog owner;

    public SoundToggleListener(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        final var dialog = owner;
        dialog.soundOn = !dialog.soundOn;
        Preferences.getInstance();
        // Flushed before refreshToggles, which sets soundOn again from FlagStore's is_sound_on.
        Preferences.getPrefs().putBoolean("is_sound_on", dialog.soundOn).flush();
        dialog.refreshToggles(true);
    }
}
