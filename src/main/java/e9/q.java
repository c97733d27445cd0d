package e9;

import app.assets.GameWorld;

/** A caught ghost needs no soldiers: the jail scene follows at once (kind 2). */
public final class q implements Runnable {
    public final int kind;
    public final GameWorld world;

    public q(int kind, GameWorld world) {
        this.kind = kind;
        this.world = world;
    }

    @Override
    public void run() {
        world.session.startGame();
    }
}
