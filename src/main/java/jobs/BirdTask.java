/*
 * Plays the falling sound from the loaded assets at full volume when run; the body is the same for
 * every kind.
 */
package jobs;

import com.badlogic.gdx.audio.Sound;

import app.dallefen.GameApp;
import audio.AudioPlayer;

/** The player's fall once the ghost has struck (kind 2). */
public final class BirdTask implements Runnable {
    public final int kind;

    public BirdTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        AudioPlayer.play(GameApp.instance.assets.assets.get("sounds/falling.mp3", Sound.class), 1f);
    }
}
