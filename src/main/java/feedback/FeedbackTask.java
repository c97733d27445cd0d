/*
 * Plays the failed3 sound from the shared assets at volume 1 through AudioPlayer when run; kind is
 * stored at construction, and run does not read it.
 */
package feedback;

import com.badlogic.gdx.audio.Sound;

import app.dallefen.GameApp;
import audio.AudioPlayer;

/** Fail feedback after a lost game: kind 1 plays the third fail sound. */
public final class FeedbackTask implements Runnable {
    public final int kind;

    public FeedbackTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        AudioPlayer.play(GameApp.instance.assets.assets.get("sounds/failed3.mp3", Sound.class), 1f);
    }
}
