package feed

import androidx.viewpager2.widget.ViewPager2

/** The top card's banner pager turned to another banner. */
class BannerPageChangeListener(private val holder: ThemeTopViewHolder) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (holder.autoScroll) {
            holder.selectBanner(position)
        }
    }
}
