package androidx.appcompat.widget;

import app.assets.GameSession;

/** The game's per-frame move: value plus step at the session's speed and the frame scale. */
public final class b0_2 {
    public static float a(GameSession session, float step, float frameScale, float value) {
        return session.getSpeed() * step * frameScale + value;
    }
}
