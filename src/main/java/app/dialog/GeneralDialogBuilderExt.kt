package app.dialog

import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentManager

// Builder members of GeneralDialog that the puzzle editor's exit dialog calls; they fill the
// arguments GeneralDialog.onViewCreated already reads ("title_text", "contentColor", "negativeColor").

fun GeneralDialog.Builder.setTitle(title: CharSequence?): GeneralDialog.Builder = apply {
    args.putCharSequence("title_text", title)
}

fun GeneralDialog.Builder.setContentColor(@ColorRes color: Int): GeneralDialog.Builder = apply {
    args.putInt("contentColor", color)
}

fun GeneralDialog.Builder.setNegativeColor(@ColorRes color: Int): GeneralDialog.Builder = apply {
    args.putInt("negativeColor", color)
}

/** Runs [action] on the positive button; the dialog is dismissed afterwards. */
fun GeneralDialog.Builder.setPositiveCallback(action: () -> Boolean): GeneralDialog.Builder = apply {
    positiveCallback = action
}

/** Runs [action] on the negative button; the dialog is dismissed afterwards. */
fun GeneralDialog.Builder.setNegativeCallback(action: () -> Unit): GeneralDialog.Builder = apply {
    negativeCallback = { action(); true }
}

/** Shows the dialog unless the state of [manager] is already saved. */
fun GeneralDialog.showDialog(manager: FragmentManager, tag: String?) {
    if (!manager.isStateSaved) show(manager, tag)
}
