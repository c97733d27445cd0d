/*
 * Dispatches on kind, and each case casts target to the type it needs. Kind 2 calls a static
 * method and never reads target, so target may be null there. A wrong target type for kind 1 or 3
 * fails on the cast, and unknown kinds do nothing.
 */
package tasks;

import app.assets.GameSession;
import app.dallefen.VideoResultCallback;
import app.game.GameScreen;

/**
 * Runnables by kind: 1 plays the rewarded video to continue (VideoResultCallback target); 2 the
 * fail feedback once the player is down; 3 shows the first launch's tutorial picture (GameScreen
 * target).
 */
public final class FailOrTutorialTask implements Runnable {
    public final int kind;
    public final Object target;

    public FailOrTutorialTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((VideoResultCallback) target).showVideoAd();
                break;
            case 2:
                GameSession.playFailFeedback();
                break;
            case 3:
                ((GameScreen) target).gameState.tutorialVisible = true;
                break;
            default:
                break;
        }
    }
}
