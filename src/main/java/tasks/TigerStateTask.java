/*
 * Clears the isArresting flag in the tiger's state when run; every kind gives the same result.
 */
package tasks;

import game.scene.TigerBrain;

/** Ends the tiger's innocent arrest pose (kind 1). */
public final class TigerStateTask implements Runnable {
    public final int kind;
    public final TigerBrain brain;

    public TigerStateTask(int kind, TigerBrain brain) {
        this.kind = kind;
        this.brain = brain;
    }

    @Override
    public void run() {
        brain.state.isArresting = false;
    }
}
