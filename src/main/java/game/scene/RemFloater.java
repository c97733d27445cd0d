/*
 * Places the rem sprite against the top of the screen, at a fixed scaled x or just past the right
 * screen edge, as fromRight picks.
 */
package game.scene;

import app.assets.GameWorld;
import app.dallefen.GameApp;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class RemFloater extends EntityBase
{
	public TextureAtlas.AtlasRegion remRegion;
	public boolean fromRight;

	public RemFloater(GameWorld world, boolean fromRight)
	{
		super(world);

		this.fromRight = fromRight;
		remRegion = GameApp.instance.assets.staticAtlas.findRegion("rem");

		if (this.fromRight) this.position.x = 900 * GameApp.instance.assets.scale;
		else this.position.x = GameApp.instance.assets.screenWidth + 5 * GameApp.instance.assets.scale;

		this.width = remRegion.getRegionWidth() * GameApp.instance.assets.scale * 2f;
		this.height = remRegion.getRegionHeight() * GameApp.instance.assets.scale * 2f;
		// Height is set first because y subtracts it to align the sprite's top with the screen's
		// top edge.
		this.position.y = GameApp.instance.assets.screenHeight - height;
	}
}
