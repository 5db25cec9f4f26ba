/*
 * Resolves the sticker passed in the intent's "extra_sticker_res" extra into the view model's
 * selected item and publishes its resource data. It then picks a button state from the item's
 * added flag, the subscription status and the lock type, and logs a detail-page "show" event. The
 * extra may be an already wrapped view item or a raw item, which is wrapped here.
 */
package sticker.detail

import android.content.Intent
import android.os.Parcelable
import com.bralerix.data.model.ResStickerItem
import com.bralerix.ui.list.StickerResViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import subscribe.Subscribe2

suspend fun loadStickerDetail(
    intent: Intent?,
    viewModel: StickerDetailViewModel
) {
    val resSticker = intent?.getParcelableExtra<Parcelable>("extra_sticker_res")
    if (resSticker is StickerResViewItem) {
        viewModel.selectedItem = resSticker
    }
    if (resSticker is ResStickerItem) {
        // A raw item is wrapped on the IO dispatcher because wrapping loads every saved group to
        // work out the added flag.
        viewModel.selectedItem = withContext(Dispatchers.IO) {
            resSticker.wrapStickerRes()
        }
    }
    // selectedItem is only replaced when the extra has one of the two types. Otherwise its earlier
    // value, possibly null, is used from here on.
    val item = viewModel.selectedItem?.res
    if (item != null) {
        viewModel.resData.value = item
        // Button states: 5 if already added, 1 if subscribed or the lock type is not 1, and 2 for
        // lock type 1. With no subscription and no lock, buttonState is left unchanged.
        viewModel.selectedItem?.let { viewItem ->
            if (viewItem.isAdded) {
                viewModel.buttonState.value = 5
            } else {
                if (Subscribe2.isSubscribed) {
                    viewModel.buttonState.value = 1
                } else {
                    val lock = viewModel.selectedItem?.res?.lock
                    if (lock != null) {
                        if (lock.type == 1) {
                            viewModel.buttonState.value = 2
                        } else {
                            viewModel.buttonState.value = 1
                        }
                    }
                }
            }
        }
    }

    // Track!
    viewModel.trackDetailPage(intent, "show")
}
