/*
 * Ends the dance in this order: it clears the moon-walk and slowed flags, blends track 1 of the
 * tiger's animation to empty over 0.2 s, stops the ambient sound and then resumes the music. The
 * kind is not read.
 */
package tasks;

import audio.AudioPlayer;
import game.scene.TigerBrain;

/** Ends the tiger's moon-walk dance (kind 3): its track, its music, and the music resumes. */
public final class TigerDanceTask implements Runnable {
    public final int kind;
    public final TigerBrain brain;

    public TigerDanceTask(int kind, TigerBrain brain) {
        this.kind = kind;
        this.brain = brain;
    }

    @Override
    public void run() {
        brain.state.isMoonWalking = false;
        brain.state.isSlowed = false;
        brain.animState.setEmptyAnimation(1, 0.2f);
        AudioPlayer.getInstance().stopAmbient();
        AudioPlayer.getInstance().resume();
    }
}
