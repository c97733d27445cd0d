/*
 * Places the cucta sprite near the screen's middle with a spin picked by a coin flip at
 * construction.
 */
package game.scene;

import app.assets.GameWorld;
import app.dallefen.GameApp;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public final class SpinningEntity extends EntityBase
{
	public TextureAtlas.AtlasRegion cuctaRegion;
	public int spinDegrees;
	public int spinSpeed;
	public boolean spinning = false;

	public SpinningEntity(GameWorld world)
	{
		super(world);
		this.time = 1;

		// MathUtils.random(1, 2) includes both ends, so the odds are even: one turn at speed 10 or
		// two turns at speed 20.
		if (MathUtils.random(1, 2) == 1)
		{
			spinDegrees = 360;
			spinSpeed = 10;
		}
		else
		{
			spinDegrees = 720;
			spinSpeed = 20;
		}

		cuctaRegion = GameApp.instance.assets.staticAtlas.findRegion("cucta");

		this.width = cuctaRegion.getRegionWidth() * GameApp.instance.assets.scale * 1.8f;
		this.height = cuctaRegion.getRegionHeight() * GameApp.instance.assets.scale   * 1.8f;
		// x is screenWidth / 1.9, a little right of centre: a 1900-wide screen gives 1000.
		this.position = new Vector2((GameApp.instance.assets.screenWidth / 1.9f), GameApp.instance.assets.screenHeight / 2);
	}
}
