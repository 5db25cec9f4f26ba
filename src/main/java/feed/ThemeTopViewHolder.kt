package feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.trackBannerShow
import com.bralerix.ui.main.home2.data.HomeBannerItem
import home.banner.BannerAdapter
import ui.binding.ItemThemeTopBinding

/**
 * The hot tab's top card: banners, a live keyboard preview, two promoted themes and the
 * create-theme entry; clicks go to its page through [callback].
 */
class ThemeTopViewHolder(val binding: ItemThemeTopBinding, val callback: ThemeCallback?) :
    RecyclerView.ViewHolder(binding.root) {

    val bannerAdapter = BannerAdapter()

    /** Whether the banners were bound once while the page was visible. */
    var firstBind = false

    /** Whether the card's strip scrolls by itself (the page is visible). */
    var autoScroll = false

    /** The banner at [position] came into view. */
    fun selectBanner(position: Int) {
        if (position in 0 until bannerAdapter.getCount()) {
            bindBanner(bannerAdapter.getItem(position))
        }
    }

    /** A banner shown to the user is reported. */
    fun bindBanner(item: HomeBannerItem) {
        trackBannerShow(item)
    }

    companion object {
        fun create(inflater: LayoutInflater, callback: ThemeCallback?, parent: ViewGroup): ThemeTopViewHolder {
            return ThemeTopViewHolder(ItemThemeTopBinding.inflate(inflater, parent, false), callback)
        }
    }
}
