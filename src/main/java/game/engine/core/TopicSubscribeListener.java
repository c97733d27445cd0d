/*
 * Completion callback for a topic subscription task that logs one debug line under the
 * GameActivity tag, saying whether the task succeeded. The DeviceHelper it receives is stored but
 * not read here.
 */
package game.engine.core;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Logs whether the device joined its language topic. */
public final class TopicSubscribeListener implements OnCompleteListener<Void> {
    public final DeviceHelper device;

    public TopicSubscribeListener(DeviceHelper device) {
        this.device = device;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // isSuccessful is false for both failed and cancelled tasks, so both cases log the failure
        // message.
        Log.d("GameActivity", task.isSuccessful() ? "subscribed to en_users" : "en_users subscription failed");
    }
}
