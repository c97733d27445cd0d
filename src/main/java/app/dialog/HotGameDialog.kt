/*
 * Promo dialog for another game. It keeps the title, game id and cover URL it was built with,
 * shows the title, loads the cover with Picasso, and wires the open button to ReloadClickListener
 * and the close icon to dismiss.
 */
package app.dialog

import android.os.Bundle
import app.binding.OpenPageBindingBase
import com.lorvelia.murderking.GameActivity
import com.lorvelia.murderking.R
import com.squareup.picasso.Picasso
import ui.DialogSizer

class HotGameDialog(
    activity: GameActivity,
    title: String,
    gameId: String,
    imgUrl: String
) : BaseBindingDialog<OpenPageBindingBase>(activity, 0) {
    val activity: GameActivity
    val title: String
    val gameId: String
    val imgUrl: String

    init {
        this.activity = activity
        this.title = title
        this.gameId = gameId
        this.imgUrl = imgUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogSizer.setSize(this, 80, 80)
        binding.openButton.setOnClickListener(ReloadClickListener(this))
        binding.closeImage.setOnClickListener { dismiss() }
        binding.titleText.text = title
        // A translucent black placeholder shows until the image arrives. fit() waits for the
        // view's measured size and scales the image to it.
        Picasso.get().load(imgUrl).placeholder(R.color.black_70).fit().into(binding.coverImage)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_hot_game
    }
}
