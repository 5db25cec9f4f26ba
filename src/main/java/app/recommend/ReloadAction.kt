/*
 * A no-argument callback that asks the fragment to open text art.
 */
package app.recommend

import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment

class ReloadAction(private val fragment: DownloadRecommendFragment) : () -> Unit {
    override fun invoke() {
        fragment.openTextArt()
    }
}
