/*
 * Delayed reset whose target type depends on mode. Mode 0 needs a GameSession, clears running and
 * restarts its timer; gameOver schedules this three seconds out. Any other mode needs a
 * BattleScreen and resets its body flags. A target of the wrong type throws ClassCastException.
 */
package app.assets;

import app.game.BattleScreen;

public final class SwitchTask implements Runnable {
    public final int mode;
    public final Object target;

    public SwitchTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                GameSession session = (GameSession) target;
                session.running = false;
                session.resetTimer();
                return;
            default:
                BattleScreen screen = (BattleScreen) target;

                screen.bodyThrown = false;
                screen.bodyDown = true;
                screen.bodyGone = false;
                return;
        }
    }
}
