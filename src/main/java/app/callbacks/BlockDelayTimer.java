/*
 * When run, it clears the player's flying-away flag first and then calls lieDown; the kind is
 * stored, but run does not branch on it.
 */
package app.callbacks;

import game.scene.PlayerActor;

/** Ends the player's flight after the bomber's blast: he lies down, dead (kind 2). */
public final class BlockDelayTimer implements Runnable {
    public final int kind;
    public final PlayerActor player;

    public BlockDelayTimer(int kind, PlayerActor player) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public void run() {
        player.isFlyingAway = false;
        player.lieDown();
    }
}
