/*
 * Rating prompt. The OK button goes to RateNowListener and the close icon to RateLaterListener,
 * each given this dialog, whose public listener field holds the PopupManager passed in.
 */
package app.dialog

import android.os.Bundle
import app.binding.AbstractDiaPopupBinding
import com.lorvelia.murderking.GameActivity
import com.lorvelia.murderking.R
import app.dallefen.PopupManager
import ui.DialogSizer

class RateGameDialog(
    activity: GameActivity,
    @JvmField val listener: PopupManager
) : BaseBindingDialog<AbstractDiaPopupBinding>(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogSizer.setSize(this, 40, 95)
        binding.btnOk.setOnClickListener(RateNowListener(this))
        binding.imgClose.setOnClickListener(RateLaterListener(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.rate_game_dialog
    }
}
