package app.dialog

import android.os.Bundle
import android.view.View
import app.binding.AbstractLeaderboardBinding
import com.lorvelia.murderking.GameActivity
import com.lorvelia.murderking.R
import app.dallefen.GameApp
import com.badlogic.gdx.Gdx
import ui.DialogSizer

class RankDialog(activity: GameActivity) : BaseBindingDialog<AbstractLeaderboardBinding>(
    activity
) {
    private val activity = activity

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Every close path resets the game screen state, including back press and outside taps, since
     * cancel ends in dismiss.
     * The board a game's end opened then goes on to the menu.
     */
    override fun dismiss() {
        super.dismiss()
        Gdx.app.postRunnable { GameApp.instance.screen.gameState.reset() }
        if (activity.rankDialog === this) GameApp.instance.tracker.showMainMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogSizer.setSize(this, 40, 70)
        binding.imgClose.setOnClickListener { view: View? -> dismiss() }
    }

    /**
     * Each show starts in the loading state. This runs after super.show, which calls onCreate and
     * creates the binding on first show.
     */
    override fun show() {
        super.show()
        binding.icLoading.visibility = View.VISIBLE
        binding.clRankHolder.visibility = View.GONE
        binding.tvNoInternet.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.rank_dialog
    }

    companion object {
        const val defaultTheme = 0x00
    }
}
