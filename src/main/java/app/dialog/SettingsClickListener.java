/*
 * Click handler for the game-over menu's settings button. It calls the fragment's listener, which
 * is GameActivity for the menu built by showMainMenu, and then plays the click sound at full
 * volume through AudioPlayer, which stays silent when sound is off.
 */
package app.dialog;

import android.view.View;

import audio.AudioPlayer;
import app.dallefen.GameApp;

import com.badlogic.gdx.audio.Sound;

/**
 * Forwards the game-over extra button to the listener. The click sound plays even if no listener
 * is set.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final GameOverFragment owner;

    @Override
    public final void onClick(View view) {
        GameOverFragment fragment = owner;
        GameOverFragment.Listener listener = fragment.listener;
        if (listener != null) {
            listener.onSettingsClick();
        }
        AudioPlayer soundPlayer = AudioPlayer.getInstance();
        Sound sound = GameApp.instance.assets.getClickSound();
        soundPlayer.play(sound, 1.0F);
    }

    public SettingsClickListener(GameOverFragment owner) {
        this.owner = owner;
    }
}
