/*
 * Ignores its Unit argument and tells the fragment to show its download-success state.
 */
package io

import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment

class ReloadCallback(
    private val fragment: ThemeUnlockDialogFragment
) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        fragment.showDownloadSuccess()
    }
}
