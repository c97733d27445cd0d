/*
 * Places a static knight sprite on the ground line, 180 units of asset scale up, sized at 1.5
 * times its atlas region. On screen it stands at screenWidth / 2.5, for example 400 when the width
 * is 1000; otherwise it waits 10 to 300 units past the right edge.
 */
package game.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import app.assets.GameWorld;
import app.dallefen.GameApp;

public final class KnightSprite extends EntityBase {
    public KnightSprite(GameWorld gameWorld, boolean onScreen) {
        super(gameWorld);
        if (onScreen) {
            position.x = GameApp.instance.assets.screenWidth / 2.5f;
        } else {
            position.x = MathUtils
                    .random(10, 300) * GameApp.instance.assets.scale + GameApp.instance.assets.screenWidth;
        }
        position.y = GameApp.instance.assets.scale * 180f;

        width = knightRegion.getRegionWidth() * GameApp.instance.assets.scale * 1.5f;
        height = knightRegion.getRegionHeight() * GameApp.instance.assets.scale * 1.5f;
    }

    /**
     * This initializer runs before the constructor body, which reads the region's size.
     */
    public TextureAtlas.AtlasRegion knightRegion = GameApp.instance.assets.staticAtlas.findRegion("knight");
}
