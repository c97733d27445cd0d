/*
 * Returns value plus the product of a, b and c: a 2, b 3, c 0.5 and value 1 give 4.
 */
package mathutil;

public final class FloatMath {
    /** value plus a by b by c, e.g. a scaled step per frame. */
    public static float addScaled(float a, float b, float c, float value) {
        return value + a * b * c;
    }
}
