/*
 * Timer-thread tick that passes each run to the dialog's handler, so the UI work happens on that
 * handler's looper.
 */
package app.dialog

import java.util.TimerTask

class CountdownTickTask(val dialog: MarketDialog) : TimerTask() {
    override fun run() {
        dialog.handler.sendEmptyMessage(0)
    }
}
