/*
 * Raises the start flag of the kind's target. Other kinds do nothing, and a target of the wrong
 * type fails on its cast.
 */
package tasks;

import app.assets.GameSession;
import app.dallefen.GameApp;
import app.game.BattleScreen;

/**
 * Runnables by kind: 2 shows the "Level N" title of a new round (GameSession target); 3 starts
 * the jail scene's motion (BattleScreen target).
 */
public final class SceneStartTask implements Runnable {
    public final int kind;
    public final Object target;

    public SceneStartTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((GameSession) target).running = true;
                // Resetting the view's elapsed time to zero makes the new round's timing start
                // from zero.
                GameApp.instance.screen.view.elapsedTime = 0f;
                break;
            case 3:
                ((BattleScreen) target).started = true;
                break;
            default:
                break;
        }
    }
}
