/*
 * Runs one of two game-end steps, both reached through the running GameApp.
 */
package tasks;

import com.badlogic.gdx.audio.Sound;

import app.dallefen.GameApp;
import audio.AudioPlayer;

/**
 * Game runnables by kind: 1 plays the second fail sound; 2 ends the game once the jail scene of a
 * caught player has played.
 */
public final class GameEndTask implements Runnable {
    public final int kind;

    public GameEndTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 plays the sound; every other kind, not just 2, ends the game through the
        // current screen's session.
        if (kind == 1) {
            AudioPlayer.play(GameApp.instance.assets.assets.get("sounds/failed2.mp3", Sound.class), 1f);
        } else {
            GameApp.instance.screen.gameState.endGame();
        }
    }
}
