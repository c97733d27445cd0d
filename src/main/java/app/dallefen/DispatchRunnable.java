/*
 * Runs one of three UI actions, chosen by an integer kind, so a single Runnable type can carry
 * different work. The target is cast according to kind, so kind and target type must match or run
 * throws ClassCastException.
 */
package app.dallefen;

import app.assets.GameSession;
import app.game.BattleScreen;
import com.lorvelia.murderking.GameActivity;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind; // 0: GameActivity, 1: GameSession, otherwise: BattleScreen

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Sign-in starts only when the activity already has a sign-in manager; otherwise this
            // case does nothing.
            case 0: {
                GameActivity activity = (GameActivity) target;
                GamesSignInManager signInManager = activity.signInManager;
                if (signInManager != null) {
                    signInManager.startSignInIntent();
                }
                break;
            }
            case 1: {
                ((GameSession) target).showPostGameOffer();
                break;
            }
            // Any kind other than 0 or 1, negative values included, lands here. It marks the body
            // as gone and clears the thrown and down flags.
            default: {
                BattleScreen battleScreen = (BattleScreen) target;
                battleScreen.bodyThrown = false;
                battleScreen.bodyDown = false;
                battleScreen.bodyGone = true;
                break;
            }
        }
    }
}
