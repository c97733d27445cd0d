/*
 * Draws one frame of a slide by shifting a full-screen texture. The eased progress leaves a
 * remaining fraction, and that fraction of the screen's width or height becomes the offset. A
 * single shared instance carries the settings, so callers set type, reversal and easing before
 * rendering. Types other than 1 to 4 draw the frame in place.
 */
package transition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Interpolation;

/**
 * The slide that brings a new screen in: over duration seconds, eased by interpolation, from the
 * left (type 1), right (2), bottom (3, up) or top (4, down); reversed slides the other way.
 */
public final class ScreenTransition {
    public static final ScreenTransition shared = new ScreenTransition();

    public float duration = 1f;
    public int type = 3;
    public boolean reversed;
    public Interpolation interpolation = Interpolation.linear;

    /** Draws the incoming screen's frame at progress alpha (0 to 1). */
    public void render(PolygonSpriteBatch batch, Texture screen, float alpha) {
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        // At alpha 0 the frame sits a whole screen away, and at 1 it is in place: with type 3 on a
        // 720-pixel-high screen and linear easing, alpha 0.5 gives y = -360.
        float rest = 1f - interpolation.apply(alpha);
        float x = type == 1 ? -width * rest : type == 2 ? width * rest : 0f;
        float y = type == 3 ? -height * rest : type == 4 ? height * rest : 0f;
        if (reversed) {
            x = -x;
            y = -y;
        }
        // Resetting the projection to screen pixels on every call keeps a matrix left by earlier
        // drawing from moving the slide.
        batch.getProjectionMatrix().setToOrtho2D(0f, 0f, width, height);
        batch.begin();
        batch.draw(screen, x, y, width, height, 0, 0, screen.getWidth(), screen.getHeight(), false, true);
        batch.end();
    }
}
