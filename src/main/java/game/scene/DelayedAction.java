/*
 * Runs one deferred step chosen by an int code: code 0 casts the target to PlayerActor and shows
 * its session's post-game offer, and any other code casts it to GameScreen and hides the tutorial.
 */
package game.scene;

import app.game.GameScreen;

public final class DelayedAction implements Runnable {
    public final int type;
    public final Object target;

    public DelayedAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                PlayerActor player = (PlayerActor) target;
                player.session.showPostGameOffer();
                break;
            }
            default: {
                GameScreen screen = (GameScreen) target;
                screen.gameState.tutorialVisible = false;
                break;
            }
        }
    }
}
