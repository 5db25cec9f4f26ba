/*
 * Shows the exit dialog through a view binding and passes its dismissal on to an optional listener
 * that the host sets. The positive action only dismisses the dialog. The negative action moves the
 * whole task to the background.
 */
package sticker.store

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ikeyboard.theme.zombie.skull.R
import base.BaseViewBindingDialogFragment
import ui.binding.DialogGalvedexExitBinding

/**
 * Exit confirmation dialog with a positive and a negative action.
 */
class ExitDialogFragment : BaseViewBindingDialogFragment<DialogGalvedexExitBinding>() {

    var dismissListener: DialogInterface.OnDismissListener? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
            DialogGalvedexExitBinding.inflate(layoutInflater, container, false)

    override fun bindClickListeners() {
        binding.tvPositive.setOnClickListener {
            dismiss()
        }
        // This neither dismisses the dialog nor finishes the activity. It does nothing while the
        // fragment has no context.
        binding.tvNegative.setOnClickListener {
            context?.let {
                activity?.moveTaskToBack(true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view is destroyed, a later dismissal is no longer passed on to the host's
        // listener.
        dismissListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    companion object
}
