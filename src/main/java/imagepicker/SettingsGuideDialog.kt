package imagepicker

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import helper.ActivityHelper

/** A permission was denied for good: says why it is needed and offers the app's settings page. */
class SettingsGuideDialog(private val message: String = "") : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> ActivityHelper.handle(requireActivity()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
