/*
 * Routes item events from the unlock dialog's selection list into the shared view model and
 * adapter. After each item change it recounts the selection, so the dialog's selectCount observer
 * can refresh its state.
 */
package app.selledor.settings

import com.bralerix.selledor.data.SelleDorChildItem
import selledor.holder.SelleDorListener
import common.Event
import track.EventTracker
import track.TrackSpecUtils

/**
 * 解锁弹窗中壁纸选择列表的事件处理
 */
class SelleDorItemListener(private val fragment: SelleDorUnlockDialog) : SelleDorListener {
    /**
     * Selecting records the group and item, then fires a one-shot selectEvent before recounting.
     */
    override fun onItemSelected(item: SelleDorChildItem, groupName: String) {
        fragment.viewModel.run {
            selectedGroup = groupName
            selectedItem = item
            selectEvent.value = Event(true)
        }
        fragment.viewModel.updateSelectCount()
    }

    /**
     * Download and preview flip the item's isSelect flag directly: download clears it and preview
     * sets it.
     */
    override fun onItemDownload(wall: SelleDorChildItem) {
        wall.isSelect = false
        fragment.viewModel.updateSelectCount()
    }

    override fun onItemPreview(wall: SelleDorChildItem) {
        wall.isSelect = true
        fragment.viewModel.updateSelectCount()
    }

    /**
     * While loading, the first list row is disabled and the whole list is redrawn. An unfold click
     * is tracked when loading starts and a fold click when it ends.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        fragment.adapter.apply {
            items.firstOrNull()?.enabled = !isLoading
            notifyDataSetChanged()
            if (isLoading) EventTracker.dispatchEvent(
                1,
                "selledor",
                "select_unfoldclick",
                TrackSpecUtils.toBundle(fragment.viewModel.trackExtra())
            ) else {
                EventTracker.dispatchEvent(
                    1,
                    "selledor",
                    "select_foldclick",
                    TrackSpecUtils.toBundle(fragment.viewModel.trackExtra())
                )
            }
        }
    }
}
