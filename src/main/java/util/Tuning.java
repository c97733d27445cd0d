/*
 * Static balance values, each a base pixel count times the assets' scale.
 */
package util;

import app.dallefen.GameApp;

/**
 * Balance values, in pixels scaled to the screen: per-frame moves at 60 frames a second, and the
 * width of the HUD bar that the knife charge and the king's time fill.
 */
public final class Tuning {
    /**
     * Read once, when Tuning is first used, so GameApp.instance and its assets must exist by then,
     * and a later scale change never reaches these values. With a scale of 1.5, barWidth is 750.
     */
    private static final float unit = GameApp.instance.assets.scale;

    /** Width of the HUD bar, the charge that kills and the king's time all share it. */
    public static float barWidth = 500f * unit;
    /** Background and scenery scroll per frame. */
    public static float scrollSpeed = 4f * unit;
    /** How far the old king, the poisoner and the bomber walk, and the lover drifts, per frame. */
    public static float walkSpeed = 3f * unit;
    /** How far a suspect's approach advances per frame. */
    public static float lerpRate = 3f * unit;
    public static float driftSpeed = 2f * unit;
    /** GameSession.speedScale of a normal game (legend mode doubles it). */
    public static float BASE_SPEED = 1f;
}
