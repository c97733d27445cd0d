/*
 * Handles the play button of a GameOverFragment. It calls onPlayClick on the fragment's listener
 * when one is set, dismisses the fragment, and then plays the click sound at volume 1.0.
 */
package app.dialog;

import android.view.View;

import audio.AudioPlayer;
import app.dallefen.GameApp;

import com.badlogic.gdx.audio.Sound;

public final class DismissOnClickListener implements View.OnClickListener {
    public final GameOverFragment owner;

    @Override
    public final void onClick(View view) {
        GameOverFragment fragment = owner;
        GameOverFragment.Listener listener = fragment.listener;
        if (listener != null) {
            listener.onPlayClick();
        }
        // Dismissal happens even when no listener is attached.
        fragment.dismiss();
        AudioPlayer soundPlayer = AudioPlayer.getInstance();
        Sound sound = GameApp.instance.assets.getClickSound();
        soundPlayer.play(sound, 1.0F);
    }

    public DismissOnClickListener(GameOverFragment owner) {
        this.owner = owner;
    }
}
