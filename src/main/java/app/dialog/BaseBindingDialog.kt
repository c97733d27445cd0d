/*
 * Base for dialogs whose content is a data-binding layout. Each subclass names its layout in
 * getLayoutId, and onCreate inflates that layout, casts the result to B and installs its root as
 * the dialog content. The window then gets a transparent background and is stretched to match its
 * parent, so the layout itself draws the visible panel.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lorvelia.murderking.R
import androidx.databinding.ViewDataBinding as BindingBase

abstract class BaseBindingDialog<B : BindingBase> : Dialog {
    /**
     * Set only in onCreate, which runs on the first show. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    // Both constructors use the same non-fullscreen dialog style
    constructor(context: Context, themeResId: Int) : super(context, R.style.DialogNotFullScreen)
    constructor(context: Context) : super(context, R.style.DialogNotFullScreen)

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The root is null and attach is false because setContentView attaches the view
        // afterwards.
        val inflated = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, getLayoutId(), null, false)
        @Suppress("UNCHECKED_CAST")
        binding = inflated as B
        setContentView(binding.root)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    abstract fun getLayoutId(): Int
}
