/*
 * Refreshes the stickers' added flags first, then posts them with a trailing "more" item to the
 * theme items LiveData.
 */
package app.recommend

import com.bralerix.ui.list.StickerResViewItem

class UpdateStickerListJob(
    private val viewModel: RecommendViewModel,
    private val stickers: List<StickerResViewItem>
) {
    suspend fun invokeSuspend() {
        viewModel.updateAddedStatus(stickers)
        viewModel.themeItemsLive.value = viewModel.appendMoreItem(stickers)
    }
}
