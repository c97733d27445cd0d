/*
 * Runs on the UI thread and writes one match's score, rank, beaten count and total into the rank
 * dialog. It then hides the loading indicator and the no-internet label and shows the rank panel.
 */
package app.dallefen

import android.view.View
import app.binding.AbstractLeaderboardBinding
import app.dialog.RankDialog
import com.lorvelia.murderking.GameActivity

class ScoreUpdateRunnable(
    val activity: GameActivity,
    val score: Int,
    val rank: Int,
    val beatenCount: Int,
    val total: Int
) : Runnable {

    override fun run() {
        // If no rank dialog is set when this runs, the results are dropped.
        val dialog: RankDialog? = activity.rankDialog

        if (dialog != null) {

            // The dialog's binding must be an AbstractLeaderboardBinding, or this cast throws
            // ClassCastException.
            val binding = dialog.binding as AbstractLeaderboardBinding

            // The labels take the player's own score and rank and the beaten-player count and
            // total.
            binding.tvScore.setText("$score")
            binding.tvRank.text = rank.toString()

            binding.tvBeatPlayer.text = "$beatenCount"
            binding.tvTotalPlayer.text = "$total"

            binding.icLoading.visibility = View.GONE
            binding.tvNoInternet.visibility = View.GONE
            binding.clRankHolder.visibility = View.VISIBLE
        }
    }
}
