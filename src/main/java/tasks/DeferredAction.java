/*
 * Clears the drinking flag on the state of the listener's actor when run; the body is the same for
 * every kind.
 */
package tasks;

import game.scene.KingAnimationListener;

/** After a drink, the hearts over the player fade (kind 2). */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final KingAnimationListener listener;

    public DeferredAction(int kind, KingAnimationListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.actor.state.drinking = false;
    }
}
