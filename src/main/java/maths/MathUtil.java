/*
 * Adds step times scale plus extra to current: scale 2, step 3, extra 1 and current 10 give 17.
 */
package maths;

public final class MathUtil {
    /** The next scenery spawn distance: step units of scale plus extra past the current one. */
    public static float scaledAdd(float scale, float step, float extra, float current) {
        return current + step * scale + extra;
    }
}
