/*
 * Keeps pending tasks and their remaining seconds in two index-aligned lists under one lock.
 * schedule appends, update subtracts each frame's delta and runs what has reached zero, and clear
 * empties both lists.
 */
package util;

import com.badlogic.gdx.utils.Array;

/**
 * Runs tasks once after a delay, on the game's thread: BaseGame.render advances the clock by each
 * frame's time, so a task sees the same state as the frame that runs it.
 */
public final class Scheduler {
    private static final Array<Runnable> tasks = new Array<>();
    private static final Array<Float> delays = new Array<>();

    public static void schedule(Runnable task, long delayMillis) {
        synchronized (tasks) {
            tasks.add(task);
            // Stored in seconds: 4000 ms becomes 4.0, which runs after 240 updates of 1/60 s. A
            // delay of zero runs on the next update.
            delays.add(delayMillis / 1000f);
        }
    }

    /** Counts down every task by the frame's time and runs those that are due, in order. */
    public static void update(float delta) {
        Array<Runnable> due = new Array<>();
        synchronized (tasks) {
            for (int i = 0; i < tasks.size; i++) {
                float left = delays.get(i) - delta;
                if (left <= 0f) {
                    // The removal keeps later tasks in order, and stepping i back revisits the
                    // index that the next task shifted into.
                    due.add(tasks.removeIndex(i));
                    delays.removeIndex(i);
                    i--;
                } else {
                    delays.set(i, left);
                }
            }
        }
        // Tasks run outside the lock, so a task may schedule another one, which starts counting on
        // the next update.
        for (Runnable task : due) task.run();
    }

    /** Drops every pending task, for a new game. */
    public static void clear() {
        synchronized (tasks) {
            tasks.clear();
            delays.clear();
        }
    }
}
