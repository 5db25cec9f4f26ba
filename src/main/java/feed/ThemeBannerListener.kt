package feed

import com.bralerix.ui.main.home2.data.HomeBannerItem

/** A tap on a banner of the top card goes to its page. */
class ThemeBannerListener(private val holder: ThemeTopViewHolder) : (HomeBannerItem) -> Unit {
    override fun invoke(item: HomeBannerItem) {
        holder.callback?.onBannerClick(item)
    }
}
