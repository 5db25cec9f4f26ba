/*
 * Passes every Int it is invoked with, unchanged, to the fragment's setUiState.
 */
package io

import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment

class PercentUpdater(
    private val fragment: ThemeUnlockDialogFragment
) : Function1<Int, Unit> {

    override fun invoke(arg1: Int) {
        fragment.setUiState(arg1)
    }
}
