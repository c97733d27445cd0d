/*
 * Running it sets the triggered flag on the listener's owner's state to false; the stored kind
 * does not change what run does.
 */
package app.actions;

import game.scene.BomberEventListener;

/** Stops the camera shake a moment after the bomber's blast (kind 2). */
public final class TransitionDelay implements Runnable {
    public final int kind;
    public final BomberEventListener listener;

    public TransitionDelay(int kind, BomberEventListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.state.triggered = false;
    }
}
