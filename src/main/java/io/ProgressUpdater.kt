/*
 * Mirrors a progress value onto the fragment's progress bar and its percent label.
 */
package io

import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment

class ProgressUpdater(
    private val fragment: ThemeUnlockDialogFragment
) : Function1<Int, Unit> {

    override fun invoke(progress: Int) {
        // Values outside 0..100, such as 101 or -1, are ignored and the previous display stays.
        if (progress in 0..100) {
            fragment.binding.downloadProgress.setProgress(progress)
            fragment.binding.downloadPercentText.text = "$progress%"
        }
    }
}
