/*
 * A singleton that keeps a GameActivity reference. When told the activity stopped, it runs a
 * BillingRetryTask with argument 0 directly on the calling thread.
 */
package game.engine.core;

import app.dallefen.BillingRetryTask;
import com.lorvelia.murderking.GameActivity;

/** Pauses the game's music while the activity is stopped. */
public final class LifecycleHelper {
    private static final LifecycleHelper instance = new LifecycleHelper();
    public GameActivity activity;

    public static LifecycleHelper getInstance() {
        return instance;
    }

    public void onActivityStop() {
        new BillingRetryTask(0).run();
    }
}
