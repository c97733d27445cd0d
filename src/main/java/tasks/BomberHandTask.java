/*
 * Clears the bomber actor's animation track 3, blending to empty over 0.2 s; the same happens for
 * every kind.
 */
package tasks;

import game.scene.MusicianActor;

/** A caught bomber lowers his raised hand (kind 2). */
public final class BomberHandTask implements Runnable {
    public final int kind;
    public final MusicianActor actor;

    public BomberHandTask(int kind, MusicianActor actor) {
        this.kind = kind;
        this.actor = actor;
    }

    @Override
    public void run() {
        actor.animState.setEmptyAnimation(3, 0.2f);
    }
}
