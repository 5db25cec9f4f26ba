/*
 * Handles a tap on a child item. If the tapped item is not on the current pager page, the pager
 * scrolls to it. If it is on the current page and locked, an unlock through the reward ad begins.
 */
package app.selledor

import ads.UnlockRewardAd
import com.bralerix.selledor.AutoWallpaperDetailActivity
import com.bralerix.selledor.data.SelleDorChildItem
import com.bralerix.data.model.wallpaper.isLocked

internal class ItemSelectionHandler(private val activity: AutoWallpaperDetailActivity) :
    (SelleDorChildItem) -> Unit {

    override fun invoke(item: SelleDorChildItem) {
        val pos = activity.binding.bannerView.viewPager.currentItem
        // The current page is mapped to an item index before the URLs are compared.
        if (activity.adapter.items.getOrNull(activity.adapter.getPosition(pos))?.url != item.url) {
            val realItemPosition = activity.adapter.items.indexOfFirst {
                it.url == item.url
            }.plus(1)
            if (realItemPosition != -1) {
                activity.binding.bannerView.viewPager.setCurrentItem(realItemPosition, true)
            }
        } else {
            // A locked item already marked as loading is ignored, so repeated taps do not start a
            // second load.
            if (item.isLocked() && !item.isLoading) {
                activity.viewModel.setUnlockSource("preview")
                activity.viewModel.unlockItem = item
                with(UnlockRewardAd) {
                    if (isReady()) {
                        show(activity)
                    } else {
                        activity.markItemLoading(item)
                        activity.waitingForAd = true
                        load(activity)
                        activity.requestUnlockAd()
                    }
                }
            }
        }
    }
}
