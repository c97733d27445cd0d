/*
 * Base class for full-screen dialogs whose content comes from data binding. onCreateDialog builds
 * a dialog with no title and a transparent window that fills the screen. onCreateView then calls
 * the subclass hook setupView and inflates the menu_dialog layout into binding, and onDestroyView
 * unbinds it. The menu_dialog layout is inflated for every subclass, whatever VB is. show commits
 * while allowing state loss, and dismiss is skipped once the fragment is no longer added.
 */
package app.dallefen

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.lorvelia.murderking.R

abstract class BindingDialogFragment<VB: ViewDataBinding>: DialogFragment() {

    /**
     * Assigned only in onCreateView, after setupView has run, so reading it inside setupView or
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun setupView()

    /**
     * Dismissing is skipped when the fragment is no longer added to an activity.
     */
    override fun dismiss() {
        if (this.isAdded) {
            super.dismiss()
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val contentLayout = RelativeLayout(activity)
        contentLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val dialog = Dialog(requireContext(), R.style.FullScreenDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(contentLayout)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return dialog
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setupView()

        binding = DataBindingUtil.inflate<VB>(
            inflater, R.layout.menu_dialog, container, false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding.unbind()
    }

    /**
     * With commitAllowingStateLoss, show can be called after the host has saved its state without
     * throwing, but the added dialog may then be lost on restore; the commit's identifier is
     * returned.
     */
    final override fun show(transaction: FragmentTransaction, tag: String?): Int {

        transaction.add(this, tag)

        return transaction.commitAllowingStateLoss()
    }
}
