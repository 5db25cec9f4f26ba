/*
 * Serves as an (Int) -> Unit callback that shows a percentage in the host fragment's header as
 * styled text and as progress-bar position. It acts only when the header is inflated and the
 * shared selected background item is non-null with status 1.
 */
package diy.theme2

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import app.zalrito.listeners.ThemeConfigHolder

internal class ProgressUpdater(private val host: DiyResourceFragment) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        val header = host.binding.headerView
        if (!header.inflated) return
        val current = ThemeConfigHolder.selectedBgItem.value
        if (current == null) return
        // only while generating
        if (current.status == 1) {
            val progressStr = SpannableStringBuilder(progress.toString() + "%")
            // Only the digits are doubled in size, not the trailing %: for 42 the span covers
            // indices 0 to 2 of "42%".
            progressStr.setSpan(RelativeSizeSpan(2f), 0, progress.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            header.binding.tvProgressText.text = progressStr
            header.binding.progressBar.progress = progress
        }
    }
}
