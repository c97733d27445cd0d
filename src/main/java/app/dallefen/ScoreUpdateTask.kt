/*
 * A timer task that carries a match's computed results from the timer thread to the UI thread,
 * where ScoreUpdateRunnable writes them into the rank dialog.
 */
package app.dallefen

import com.lorvelia.murderking.GameActivity
import java.util.TimerTask

class ScoreUpdateTask(
    val activity: GameActivity,
    val score: Int,
    val rank: Int,
    val beatenCount: Int,
    val total: Int
) : TimerTask() {

    override fun run() {
        activity.runOnUiThread(
            ScoreUpdateRunnable(activity, score, rank, beatenCount, total)
        )
    }
}
