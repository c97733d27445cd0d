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
            case 0: {
                GameActivity self = (GameActivity) target;
                GamesSignInManager trySilentSignInM = self.signInManager;
                if (trySilentSignInM != null) {
                    trySilentSignInM.startSignInIntent();
                }
                break;
            }
            case 1: {
                ((GameSession) target).showPostGameOffer();
                break;
            }
            default: {
                BattleScreen bs = (BattleScreen) target;
                bs.bodyThrown = false;
                bs.bodyDown = false;
                bs.bodyGone = true;
                break;
            }
        }
    }
}
