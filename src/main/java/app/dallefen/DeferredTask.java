package app.dallefen;

import game.scene.Actor;
import game.scene.KingAnimationListener;
import game.scene.PlayerActor;
import game.scene.Tiger;
import audio.AudioPlayer;

/**
 * Runnable that performs one of two deferred actions, chosen by {@code kind}.
 */
public final class DeferredTask implements Runnable {

    public final int              kind;
    public final Object           target;

    public DeferredTask(int kind, Object target) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 starts the sign-in intent, and every other kind is the king-animation case. The
        // target must match the kind or the cast throws.
        switch (this.kind) {
            case 0: ((GamesSignInManager)     this.target).startSignInIntent(); break;

            // Unless the game is over, clear the player's flags and resume the
            // audio when no slowed tiger is present.
            default: {
                KingAnimationListener listener = (KingAnimationListener) this.target;
                Actor king = listener.actor;
                if (king.session.phase != 4) {
                    // The king's state must be a PlayerActor.
                    PlayerActor player = (PlayerActor) king.state;
                    player.isPaused = false;
                    player.isTalking = false;
                    player.isTargeted = false;
                    Tiger tiger = player.world.tiger;
                    // A missing tiger counts as not slowed, and audio stays paused while a slowed
                    // tiger exists.
                    if (tiger == null || !tiger.isSlowed) {
                        AudioPlayer.getInstance().resume();
                    }
                }
                break;
            }
        }
    }
}
