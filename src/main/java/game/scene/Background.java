/*
 * Looks up the ground and wall regions in the static atlas and derives tile and level sizes from
 * the asset scale and screen width, once, when constructed.
 */
package game.scene;

import app.dallefen.GameApp;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class Background
{
	public float scrollOffset = 0;
	public TextureAtlas.AtlasRegion groundRegion;
	public TextureAtlas.AtlasRegion wallRegion;
	public float groundTileWidth;
	public float groundTileHeight;
	public float levelWidth;
	/** Width of one wall tile, which spans the screen. */
	public float skyWidth;

	public Background()
	{
		groundRegion = GameApp.instance.assets.staticAtlas.findRegion("ground");
		wallRegion = GameApp.instance.assets.staticAtlas.findRegion("wall");

		// Ground tiles are 1.5 times the scaled region size, so a 100-pixel region at scale 2
		// spans 300 units.
		groundTileWidth = groundRegion.getRegionWidth() * GameApp.instance.assets.scale * 1.5f;
		groundTileHeight = groundRegion.getRegionHeight() * GameApp.instance.assets.scale * 1.5f;
		levelWidth = 1920 * GameApp.instance.assets.scale;
		skyWidth = GameApp.instance.assets.screenWidth;
	}
}
