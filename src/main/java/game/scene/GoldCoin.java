/*
 * Places a gold coin just past the right screen edge at a fixed height of 200 units, sized 1.4 to
 * 1.8 times its atlas region.
 */
package game.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import app.dallefen.GameApp;
import app.assets.GameWorld;

public final class GoldCoin extends EntityBase {
    public TextureAtlas.AtlasRegion coinRegion;

    public GoldCoin(final GameWorld world, final boolean isNearSpawn) {
        super(world);
        coinRegion = GameApp.instance.assets.staticAtlas.findRegion("gold");
        if (isNearSpawn) {
            // Here the offset is 0 to 300 raw pixels, not multiplied by scale as in the other
            // branch.
            position.x = GameApp.instance.assets.screenWidth + MathUtils.random(300);
        } else {
            position.x = GameApp.instance.assets.screenWidth + MathUtils.random(10, 300) * GameApp.instance.assets.scale;
        }
        position.y = GameApp.instance.assets.scale * 200.0f;
        float coinScale = MathUtils.random(1.4f, 1.8f);
        width = coinRegion.getRegionWidth() * coinScale * GameApp.instance.assets.scale;
        height = coinRegion.getRegionHeight() * coinScale * GameApp.instance.assets.scale;
    }
}
