/*
 * Share-prompt dialog that uses the confirm-dialog binding with facebook_share_dialog as its
 * layout. After DialogSizer sizes the window, onCreate attaches click listeners to the confirm
 * button and the close image, each given this dialog and 0.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import app.binding.ConfirmDialogBindingBase
import com.lorvelia.murderking.GameActivity
import com.lorvelia.murderking.R
import app.dallefen.PopupManager
import ui.DialogSizer

class FacebookShareDialog(
    activity: GameActivity,
    listener: PopupManager
) : BaseBindingDialog<ConfirmDialogBindingBase>(activity, 0) {
    /**
     * The PopupManager argument is stored as a ShareListener, so PopupManager has to implement
     * that interface.
     */
    val listener: ShareListener = listener

    override fun getLayoutId(): Int {
        return R.layout.facebook_share_dialog
    }

    interface ShareListener
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sizing runs after super.onCreate, which first stretches the window to full size.
        DialogSizer.setSize(this, 40, 80)
        binding.confirmButton.setOnClickListener(SwitchClickListener(this, 0))
        binding.closeImage.setOnClickListener(FacebookRefuseClickListener(this, 0))
    }
}
