/*
 * Chooses a sound by kind and plays it from the loaded assets at full volume.
 */
package tasks;

import com.badlogic.gdx.audio.Sound;

import app.dallefen.GameApp;
import audio.AudioPlayer;

/** Game sounds by kind: 2 the next round's sound, 3 the blow in the jail scene. */
public final class SceneSoundTask implements Runnable {
    public final int kind;

    public SceneSoundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 2 selects the next-round sound; any other kind, not just 3, plays the hit.
        String name = kind == 2 ? "sounds/next_round.mp3" : "sounds/hit.mp3";
        AudioPlayer.play(GameApp.instance.assets.assets.get(name, Sound.class), 1f);
    }
}
