/*
 * Plays the loaded surprise sound at 1.0 each time it runs, as a Runnable callback.
 */
package game.scene;

import com.badlogic.gdx.audio.Sound;
import app.dallefen.GameApp;
import audio.AudioPlayer;

public final class SurpriseSoundTask implements Runnable {
    @Override
    public void run() {
        AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/suprise.mp3", Sound.class), 1.0f);
    }
}
