/*
 * Fetches the fly_fast sound from the shared assets each time it runs and plays it through the
 * AudioPlayer singleton.
 */
package game.scene;

import app.dallefen.GameApp;
import audio.AudioPlayer;
import com.badlogic.gdx.audio.Sound;

/**
 * Plays the fast fly sound at volume 1.2 when run.
 */
public final class PlayFlySoundTask implements Runnable
{
	@Override
	public final void run()
	{
		AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/fly_fast.mp3", Sound.class), 1.2f);
	}
}
