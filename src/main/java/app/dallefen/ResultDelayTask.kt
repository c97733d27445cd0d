/*
 * A timer task that, when it fires, switches to the UI thread and puts the rank dialog into its
 * no-internet state.
 */
package app.dallefen

import com.lorvelia.murderking.GameActivity
import java.util.TimerTask

class ResultDelayTask(
    val activity: GameActivity
) : TimerTask() {

    override fun run() {
        activity.runOnUiThread(
            ViewStateRunnable(activity)
        )
    }
}
