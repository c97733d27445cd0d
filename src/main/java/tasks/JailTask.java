/*
 * Starts the game through the world's session when run; the kind makes no difference to what
 * happens.
 */
package tasks;

import app.assets.GameWorld;

/** A caught ghost needs no soldiers: the jail scene follows at once (kind 2). */
public final class JailTask implements Runnable {
    public final int kind;
    public final GameWorld world;

    public JailTask(int kind, GameWorld world) {
        this.kind = kind;
        this.world = world;
    }

    @Override
    public void run() {
        world.session.startGame();
    }
}
