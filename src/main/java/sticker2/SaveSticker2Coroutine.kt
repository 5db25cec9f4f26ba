/*
 * Saves the view model's sticker group and moves the view model through its steps. The step is set
 * to downloading, images are preloaded, and the group is saved on the IO dispatcher while this
 * coroutine waits. A successful save stores a preference, publishes an Intent carrying the group,
 * then advances to the apply step; a failed save restores the earlier step.
 */
package sticker2

import android.content.Intent
import app.startup2.AppContextHolder
import app.misc.Sticker2Manager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import util.PrefUtils

/**
 * Saves the view model's sticker group locally and reports progress and state through it.
 */
class SaveSticker2Coroutine(private val viewModel: StickerViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Kept so a failed save can put the view model back on its earlier step.
        val previousStep = viewModel.step
        viewModel.step = viewModel.stepDownloading
        viewModel.progressLive.value = (0..100).random()
        viewModel.updateState()
        Sticker2Manager.getInstance().preloadImages(viewModel.group)
        val savedDeferred = scope.async {
            withContext(Dispatchers.IO) {
                Sticker2Manager.getInstance().saveGroup(
                    AppContextHolder.getInstance().context, viewModel.group
                )
            }
        }
        if (savedDeferred.await()) {
            PrefUtils.setLastDisplayItem("sticker2_last_display_item")
            viewModel.resultLive.value = Intent().apply {
                putExtra("group", viewModel.group as android.os.Parcelable?)
            }
        } else {
            viewModel.step = previousStep
            viewModel.updateState()
            // Returning here means progress 100 and the apply step are reached only after a
            // successful save.
            return
        }
        delay(500L)
        viewModel.progressLive.value = 100
        viewModel.step = viewModel.stepApply
        viewModel.updateState()
    }

}
