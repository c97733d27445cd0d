/*
 * Holds a tick task beside its own daemon Timer. The Timer's thread starts when the object is
 * built, does not keep the process alive, and runs its tasks off the game thread.
 */
package timing;

import java.util.Timer;
import java.util.TimerTask;

/** The shop's countdown offer: its tick task and the timer that runs it once a second. */
public final class CountdownTimer {
    public final Timer timer = new Timer(true);
    public final TimerTask task;

    public CountdownTimer(TimerTask task) {
        this.task = task;
    }
}
