/*
 * Runs one second of the market countdown per message. It decrements MarketDialog.remainingSeconds
 * and writes the time left into the footer label. Once the count reaches zero, it grants the next
 * knife, hides the footer button, refreshes the market cards and stops the timer. Messages come
 * from CountdownTickTask, and MarketDialog builds this handler on the main looper.
 */
package app.dialog

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import app.dallefen.CrashReporter
import prefs.FlagStore
import app.util.Preferences

class CountdownHandler(
    val marketDialog: MarketDialog, looper: Looper
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        // Đếm ngược
        marketDialog.remainingSeconds = marketDialog.remainingSeconds - 1
        // Chuyển đổi thành giờ:phút:giây
        val hours =
            (marketDialog.remainingSeconds / 3600).toInt()
        val minutes =
            ((marketDialog.remainingSeconds % 3600) / 60).toInt()
        val seconds =
            marketDialog.remainingSeconds % 60

        // Cập nhật TextView
        marketDialog.binding.footerBinding.label.text = "${hours}h ${minutes}m ${seconds}s"

        // Khi hết thời gian
        if (marketDialog.remainingSeconds <= 0) {

            Preferences.getInstance().putBoolean("end_countdown", true).flush()

            // The gold knife (level 2) comes first. Expiry grants the dragon knife (level 4) only
            // once the gold knife is owned, so each expiry grants at most one knife.
            if(!Preferences.getInstance().getBoolean("unlocked_gold_knife", false)) {
                Preferences.getInstance().putBoolean("unlocked_gold_knife", true).flush()

                CrashReporter.getInstance().showKnifeUnlocked(2)
            } else {

                if (!FlagStore.getBoolean("unlocked_dragon_knife", false)) {
                    Preferences.getInstance().putBoolean("unlocked_dragon_knife", true).flush()
                    CrashReporter.getInstance().showKnifeUnlocked(4)
                }
            }


            marketDialog.binding.footerBinding.button.visibility = View.GONE
            // The knife's card goes too.
            marketDialog.marketItemUpdate()

            val countdown = marketDialog.countdownTimer
            if (countdown != null) {
                val timer = countdown.timer
                if (timer != null) {
                    timer.cancel()
                    countdown.task?.cancel()
                }
            }
        }
    }
}
