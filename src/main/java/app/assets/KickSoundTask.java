/*
 * Plays sounds/kick.mp3 at full volume; startGame and proceed schedule it one second after
 * switching to the battle screen.
 */
package app.assets;

import com.badlogic.gdx.audio.Sound;

import app.dallefen.GameApp;

import audio.AudioPlayer;

public final class KickSoundTask implements Runnable {
    @Override
    public final void run() {
        AudioPlayer.getInstance().play(
                GameApp.instance.assets.assets.get(
                        "sounds/kick.mp3", Sound.class), 1.0F);
    }
}
