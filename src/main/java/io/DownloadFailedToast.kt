/*
 * Shows a long toast with the download-failed string on the fragment's host activity each time it
 * is invoked, ignoring the Boolean argument.
 */
package io

import android.widget.Toast
import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment

class DownloadFailedToast(
    private val fragment: ThemeUnlockDialogFragment
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        Toast.makeText(
            fragment.requireActivity(),
            com.ikeyboard.theme.zombie.skull.R.string.download_failed,
            Toast.LENGTH_LONG
        ).show()
    }
}
