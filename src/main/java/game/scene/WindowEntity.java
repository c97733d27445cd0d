/*
 * Builds a left or right window from the static atlas's window region. Its position and size are
 * all multiples of the asset scale, except that the right window's x is offset from the screen
 * width.
 */
package game.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import app.dallefen.GameApp;
import app.assets.GameWorld;

public final class WindowEntity extends EntityBase {
    public TextureAtlas.AtlasRegion windowRegion;
    public boolean isLeftSide;

    public WindowEntity(final GameWorld world, final boolean isLeft) {
        super(world);
        isLeftSide = isLeft;
        windowRegion = GameApp.instance.assets.staticAtlas.findRegion("window");
        if (isLeftSide) {
            // The left window sits 600 scaled units in. The right one starts 5 scaled units past
            // the right edge, just off screen.
            position.x = GameApp.instance.assets.scale * 600.0f;
        } else {
            position.x = GameApp.instance.assets.screenWidth + GameApp.instance.assets.scale * 5.0f;
        }
        // Both sides share this height; with a scale of 0.5 the window sits at y = 200.
        position.y = GameApp.instance.assets.scale * 400.0f;
        // One factor of 2.8 for both sides keeps the window's aspect ratio.
        width = windowRegion.getRegionWidth() * GameApp.instance.assets.scale * 2.8f;
        // Example: a region 40 pixels tall at a scale of 0.5 gives a height of 40 × 0.5 × 2.8 =
        // 56.
        height = windowRegion.getRegionHeight() * GameApp.instance.assets.scale * 2.8f;
    }
}
