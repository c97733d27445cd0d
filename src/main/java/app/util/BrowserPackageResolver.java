/*
 * Picks a suspect level, spawns the matching character in the session's world, records the level
 * in session.stageType and resets step to 1.
 */
package app.util;

import com.badlogic.gdx.math.MathUtils;

import app.assets.GameSession;
import app.assets.GameWorld;

/**
 * The suspect of a round that has no fixed one: round 2 brings the guard, rounds after the lover's
 * bring one of the six at random.
 */
public final class BrowserPackageResolver {
    public static void applyRandomState(GameSession session, boolean again) {
        // MathUtils.random(2, 7) includes both ends. For example, round 5 with a draw of 4 calls
        // spawnTutorial, and a draw of 7 falls to spawnKing.
        int level = session.round == 2 ? 2 : MathUtils.random(2, 7);
        GameWorld world = session.world;
        if (level == 2) world.spawnTimer();
        else if (level == 3) world.spawnPanel();
        else if (level == 4) world.spawnTutorial();
        else if (level == 5) world.spawnHud();
        else if (level == 6) world.spawnBoost();
        else world.spawnKing();
        session.stageType = level;
        session.step = 1;
    }
}
