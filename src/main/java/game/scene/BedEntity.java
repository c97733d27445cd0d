/*
 * Places the cot sprite at a fixed scaled height, either at a set spot near the left or just past
 * the right screen edge.
 */
package game.scene;

import app.assets.GameWorld;
import app.dallefen.GameApp;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class BedEntity extends EntityBase
{
	public TextureAtlas.AtlasRegion bedRegion;

	public BedEntity(GameWorld world, boolean entering)
	{
		super(world);
		bedRegion = GameApp.instance.assets.staticAtlas.findRegion("cot");

		if (entering) this.position.x = 100 * GameApp.instance.assets.scale;
		else this.position.x = GameApp.instance.assets.screenWidth + 5 * GameApp.instance.assets.scale;

		this.position.y = 210 * GameApp.instance.assets.scale;

		// Width and height use different factors (1.8 and 2), so the cot is drawn taller than its
		// region's own proportions.
		this.width = bedRegion.getRegionWidth() * GameApp.instance.assets.scale * 1.8f;
		this.height = bedRegion.getRegionHeight() * GameApp.instance.assets.scale * 2f;
	}
}
