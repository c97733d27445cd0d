/*
 * Plays the glass-break sound at full volume; the king listener schedules it 600 ms after the cup
 * throw.
 */
package game.scene;

import audio.AudioPlayer;
import app.dallefen.GameApp;
import com.badlogic.gdx.audio.Sound;

public final class GlassBreakSoundTask implements Runnable {

  @Override
  public void run() {
    AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/break_glass.mp3", Sound.class), 1.0f);
  }
}
