/*
 * On the UI thread, hides the rank dialog's loading indicator and rank panel and shows its
 * no-internet label. If no rank dialog is set, it does nothing.
 */
package app.dallefen

import android.view.View
import app.binding.AbstractLeaderboardBinding
import app.dialog.RankDialog
import com.lorvelia.murderking.GameActivity

class ViewStateRunnable(val activity: GameActivity) : Runnable {

    override fun run() {
        val dialog: RankDialog? = activity.rankDialog

        if (dialog != null) {

            val binding = dialog.binding as AbstractLeaderboardBinding
            binding.icLoading.visibility = View.GONE
            binding.clRankHolder.visibility = View.GONE
            binding.tvNoInternet.visibility = View.VISIBLE
        }
    }
}
