/*
 * Builds a motionless decorative picture with a random texture, start height and size, placed by
 * fromRight just off or near the right side.
 */
package game.scene;

import app.assets.GameAssets;
import app.assets.GameWorld;
import app.dallefen.GameApp;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Background picture with a randomly chosen texture, start height and size.
 */
public final class PictureFlyer extends EntityBase {
    public Array<TextureAtlas.AtlasRegion> pictures;
    public boolean fromRight;
    public TextureRegion picture;

    public PictureFlyer(GameWorld world, boolean fromRight) {
        super(world);

        this.pictures = new Array<>();

        GameAssets assets = GameApp.instance.assets;
        // This local scale shadows the inherited scale field, which keeps its default of 1.
        float scale = assets.scale;
        float screenWidth = assets.screenWidth;
        float screenHeight = assets.screenHeight;

        this.fromRight = fromRight;

        pictures.add(GameApp.instance.assets.staticAtlas.findRegion("pic1"));
        pictures.add(GameApp.instance.assets.staticAtlas.findRegion("pic2"));

        // Math.random() is below 1, so multiplying by the size of 2 and casting down gives index 0
        // or 1.
        this.picture = pictures.get((int) (Math.random() * pictures.size));

        if (this.fromRight) {
            // fromRight places the picture at 1500 units; otherwise it starts 5 units past the
            // right screen edge.
            this.position.x = 1500 * scale;
        } else {
            this.position.x = screenWidth + (5 * scale);
        }

        // For example, a 720 px screen at unit 1 puts y between 460 and 610.
        position.y = screenHeight / 2f + MathUtils.random(100, 250) * scale;

        velocity.set(new Vector2(0, 0));

        // One factor scales both sides, which keeps the region's aspect ratio.
        float randomScale = MathUtils.random(1.0f, 1.2f);
        width = picture.getRegionWidth() * scale * randomScale;
        height = picture.getRegionHeight() * scale * randomScale;

    }
}
