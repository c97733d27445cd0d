/*
 * Clears the isPissing flag in the tiger's state when run; every kind gives the same result.
 */
package tasks;

import game.scene.TigerBrain;

/** Ends the tiger's innocent pee (kind 1). */
public final class TigerPeeTask implements Runnable {
    public final int kind;
    public final TigerBrain brain;

    public TigerPeeTask(int kind, TigerBrain brain) {
        this.kind = kind;
        this.brain = brain;
    }

    @Override
    public void run() {
        brain.state.isPissing = false;
    }
}
