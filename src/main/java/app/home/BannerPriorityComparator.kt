/*
 * Orders banners by ascending priority by subtracting the second priority from the first; both
 * items must be non-null.
 */
package app.home

import com.bralerix.ui.main.home2.data.HomeBannerItem

object BannerPriorityComparator : Function2<HomeBannerItem?, HomeBannerItem?, Int> {
    override fun invoke(o1: HomeBannerItem?, o2: HomeBannerItem?): Int {
        return o1!!.priority - o2!!.priority
    }
}
