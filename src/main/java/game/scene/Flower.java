/*
 * Builds a decorative flower with a random region, placement, size, sway timer and speed. The
 * constructor only sets these values and moves nothing.
 */
package game.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import app.dallefen.GameApp;
import app.assets.GameWorld;

public final class Flower extends EntityBase {
    public TextureRegion currentRegion;
    public int swayTimer;
    public float speed;
    public Array<TextureAtlas.AtlasRegion> flowerRegions = new Array<>();
    public boolean isHidden = false;

    public Flower(final GameWorld world) {
        super(world);
        flowerRegions.add(GameApp.instance.assets.staticAnimAtlas.findRegion("flower1"));
        flowerRegions.add(GameApp.instance.assets.staticAnimAtlas.findRegion("flower2"));
        flowerRegions.add(GameApp.instance.assets.staticAnimAtlas.findRegion("flower3"));
        // Math.random() is below 1, so the index is 0, 1 or 2 across the three regions.
        currentRegion = flowerRegions.get((int) (Math.random() * flowerRegions.size));
        position.x = MathUtils.random(50.0f, GameApp.instance.assets.screenWidth - 50.0f);
        // Starts 200 to 2000 scaled units above the top edge, so flowers enter at staggered times.
        position.y = GameApp.instance.assets.screenHeight + MathUtils.random(200, 2000) * GameApp.instance.assets.scale;
        // One spawnScale multiplies both sides, which keeps the region's aspect ratio.
        float spawnScale = MathUtils.random(0.5f, 2.0f);
        width = currentRegion.getRegionWidth() * GameApp.instance.assets.scale * spawnScale;
        height = currentRegion.getRegionHeight() * GameApp.instance.assets.scale * spawnScale;
        time = 0f;
        // swayTimer rolls 10 to 60 and speed rolls 5 to 15 units, both ends inclusive.
        swayTimer = MathUtils.random(10, 60);
        speed = MathUtils.random(5, 15) * GameApp.instance.assets.scale;
    }
}
