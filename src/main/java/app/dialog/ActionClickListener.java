/*
 * Handles a GameOverFragment button click by calling onShopClick on the fragment's listener, if
 * one is set, and then playing the game's click sound at volume 1.0. The fragment stays open.
 */
package app.dialog;

import android.view.View;

import audio.AudioPlayer;
import app.dallefen.GameApp;

import com.badlogic.gdx.audio.Sound;

public final class ActionClickListener implements View.OnClickListener {
    public final GameOverFragment owner;

    @Override
    public final void onClick(View view) {
        GameOverFragment fragment = owner;
        GameOverFragment.Listener listener = fragment.listener;
        if (listener != null) {
            listener.onShopClick();
        }
        // This runs whether or not a listener was set.
        AudioPlayer soundPlayer = AudioPlayer.getInstance();
        Sound sound = GameApp.instance.assets.getClickSound();
        soundPlayer.play(sound, 1.0F);
    }

    public ActionClickListener(GameOverFragment owner) {
        this.owner = owner;
    }
}
