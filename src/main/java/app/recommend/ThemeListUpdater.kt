package app.recommend

import com.bralerix.data.model.ThemeItem
import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment

 class ThemeListUpdater(
    private val fragment: DownloadRecommendFragment
) : (List<ThemeItem>) -> Unit {

    override fun invoke(p1: List<ThemeItem>) {
        fragment.stickerAdapter?.let { adapter ->
            if (p1.isNotEmpty()) {
                adapter.items.clear()
                adapter.items.addAll(p1)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
