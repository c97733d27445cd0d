/*
 * Keeps the paints and colours used to draw a shadow, plus static gradient position and colour
 * tables shared by every instance; the colour tables start zeroed. updateColors derives three
 * alpha variants of one colour and tints ambientPaint with the strongest of them.
 */
package app.drawing;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

/** Handles drawing shadow to the canvas. */
public final class ShadowPainter
{
    public static final float[] spotPositions;
    public static final float[] shadowPositions;
    public static final int[] spotColors;
    public static final int[] shadowColors;

    /**
     * Creates a painter with black shadow colors and a transparent paint.
     */
    public ShadowPainter()
    {
        // Field initializers run before this body, so paint and ambientPaint already exist here.
        updateColors(android.graphics.Color.BLACK);
        paint.setColor(android.graphics.Color.TRANSPARENT);
        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(android.graphics.Paint.Style.FILL);
        fillPaintCopy = new Paint(fillPaint);
    }
    static
    {
        spotPositions = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
        shadowPositions = new float[]{0.0F, 0.5F, 1.0F};
        spotColors = new int[4];
        shadowColors = new int[3];
    }
    public Paint paint = new Paint();
    public final Paint ambientPaint = new Paint();
    public final Paint fillPaint;
    public final Paint fillPaintCopy;
    public final Path spotPath = new Path();
    public final void updateColors(int color)
    {
        // Alpha 68 of 255 is about 27% opacity, 20 about 8%, and 0 fully transparent.
        ambientColor = ColorUtils.setAlphaComponent(color, 68);
        spotColor = ColorUtils.setAlphaComponent(color, 20);
        spotOffsetColor = ColorUtils.setAlphaComponent(color, 0);
        ambientPaint.setColor(ambientColor);
    }
    public int ambientColor;
    public int spotColor;
    public int spotOffsetColor;
}
