/*
 * Multiplies the session's speed by step and frame scale and adds value: speed 2, step 3, scale 1
 * and value 10 give 16.
 */
package util;

import app.assets.GameSession;

/** The game's per-frame move: value plus step at the session's speed and the frame scale. */
public final class FrameStep {
    public static float advance(GameSession session, float step, float frameScale, float value) {
        return session.getSpeed() * step * frameScale + value;
    }
}
