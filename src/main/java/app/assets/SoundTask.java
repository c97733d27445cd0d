/*
 * Delayed action chosen by mode: mode 0 plays the failed sound at full volume, and any other mode
 * calls gameOver(true) on the current game screen's state. playFailFeedback schedules mode 0.
 */
package app.assets;

import com.badlogic.gdx.audio.Sound;

import app.dallefen.GameApp;

import audio.AudioPlayer;

public final class SoundTask implements Runnable {
    public final int mode;

    public SoundTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AudioPlayer.getInstance().play(
                        GameApp.instance.assets.assets.get(
                                "sounds/failed.mp3", Sound.class), 1.0F);
                return;
            default:
                GameApp.instance.screen.gameState.gameOver(true);
                return;
        }
    }
}
