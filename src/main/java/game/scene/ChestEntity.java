/*
 * Places the chest sprite on a fixed ground line, either two thirds of the way across the screen
 * or at a random spot past its right edge.
 */
package game.scene;

import app.assets.GameWorld;
import app.dallefen.GameApp;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;

public final class ChestEntity extends EntityBase
{
	public TextureAtlas.AtlasRegion chestRegion;

	public ChestEntity(GameWorld world, boolean first)
	{
		super(world);
		chestRegion = GameApp.instance.assets.staticAtlas.findRegion("chest");

		// At scale 1, a later chest starts 10 to 300 units past the screen edge, while the first
		// one starts already on screen.
		if (first)
		{
			this.position.x = GameApp.instance.assets.screenWidth / 1.5f;
		}
		else this.position.x = GameApp.instance.assets.screenWidth + MathUtils.random(10, 300) * GameApp.instance.assets.scale;
		this.position.y = 185 * GameApp.instance.assets.scale;

		this.width = chestRegion.getRegionWidth() * 2.5f * GameApp.instance.assets.scale;
		this.height = chestRegion.getRegionHeight() * 2.5f * GameApp.instance.assets.scale;
	}
}
