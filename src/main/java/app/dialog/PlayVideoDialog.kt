/*
 * Continue-by-video prompt. The play button goes to VideoRewardClickListener and the close icon to
 * CloseVideoClickListener, each given this dialog. The callback passed in is kept as a
 * PlayVideoListener, an interface with no members.
 */
package app.dialog

import android.os.Bundle
import app.binding.AbstractVideoContinueBinding
import com.lorvelia.murderking.GameActivity
import com.lorvelia.murderking.R
import app.dallefen.VideoResultCallback
import ui.DialogSizer

class PlayVideoDialog(
    activity: GameActivity,
    listener: VideoResultCallback
) : BaseBindingDialog<AbstractVideoContinueBinding>(activity, 0) {
    val listener: PlayVideoListener = listener

    interface PlayVideoListener
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogSizer.setSize(this, 40, 70)
        binding.btnPlayVideoToContinue.setOnClickListener(VideoRewardClickListener(this))
        binding.imgClose.setOnClickListener(CloseVideoClickListener(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.play_video_dialog
    }
}
