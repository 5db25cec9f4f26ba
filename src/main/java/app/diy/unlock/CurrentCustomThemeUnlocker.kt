/*
 * Works out which parts of a custom theme (background, button, font, button effect, sound) still
 * need unlocking and publishes the result to the shared view model. run first decodes a bundled
 * default background away from the main thread. Then, for each part, it either adds a
 * DiyUnlockItem carrying a preview, or records the part's type key in unlockedSet. Subscription
 * status finally decides whether the collected items are marked unlocked. run must be called from
 * a coroutine, and it writes unlockItems before unlockState.
 */
package app.diy.unlock

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.quaberia.diy.theme.complete.DiyUnlockSharedViewModel
import com.quaberia.diy.theme.complete.model.DiyCompleteTheme
import com.quaberia.diy.theme.complete.model.DiyUnlockItem
import com.quaberia.diy.theme.create.model.getHasBgUnlockForVideo
import com.quaberia.diy.theme.create.model.getHasButtonUnlockForVideo
import com.quaberia.diy.theme.create.model.getHasEffectUnlockForVideo
import com.quaberia.diy.theme.create.model.getHasFontUnlockForVideo
import com.quaberia.diy.theme.create.model.getHasSoundUnlockForVideo
import com.bralerix.model.CustomTheme2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import subscribe.Subscribe2

class CurrentCustomThemeUnlocker(
    private val viewModel: DiyUnlockSharedViewModel,
    private val context: Context,
    private val theme: CustomTheme2,
    private val extra: DiyCompleteTheme?,

) {

    suspend fun run() {
        // The asset is decoded on the Default dispatcher; any failure is printed and yields a null
        // bitmap, which is still passed on to setDefaultImageBitmap.
        val defaultBitmap = withContext(Dispatchers.Default) {
            try {
                context.assets.open("images/theme/custom_background_1.webp")
                    .use {
                        BitmapFactory.decodeStream(it)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        viewModel.completeTheme?.setDefaultImageBitmap(defaultBitmap)
        // With no extra data the lock group is null, and that null is what each getHas...ForVideo
        // check receives.
        val unlockGroup = extra?.getLockGroup()
        val items: MutableList<DiyUnlockItem> = ArrayList()
        // stays true unless there are still items to unlock for a non-subscriber
        var allUnlock = true
        // Type keys are 0 background, 1 button, 3 font, 4 effect, 2 sound, and items are appended
        // in that order. For example, a non-subscriber whose group locks background and font, with
        // a non-default font, gets items [0, 3], while "1", "4" and "2" go into unlockedSet.
        if (getHasBgUnlockForVideo(unlockGroup)) {
            // background option
            items.add(
                DiyUnlockItem(
                    0,
                    theme.downloadUrl ?: ""
                )
                    .apply {
                        setLocalImageUri(Uri.parse(theme.originalImagePath))
                        setHasCustomBackground(viewModel.completeTheme?.hasCustomBackground ?: false)
                    }
            )
        } else {
            viewModel.unlockedSet.add("0")
            if (viewModel.completeTheme?.isAiTheme() == true) {
            }
        }
        // A part with its default style is never locked, whatever the lock group says.
        if (!theme.hasDefaultButtonStyle() && getHasButtonUnlockForVideo(unlockGroup)) {
            // button option
            items.add(
                DiyUnlockItem(
                    1,
                    viewModel.completeTheme?.buttonThumbUrl ?: ""
                )
            )
        } else {
            viewModel.unlockedSet.add("1")
        }
        if (!theme.hasDefaultFontStyle() && getHasFontUnlockForVideo(unlockGroup)) {
            // Font option
            items.add(
                DiyUnlockItem(
                    3,
                    theme.font?.font?.previewUrl ?: ""
                ).apply { setFontInfo(theme.font) }
            )
        } else {
            viewModel.unlockedSet.add("3")
        }
        if (!theme.hasDefaultButtonEffectStyle() && getHasEffectUnlockForVideo(unlockGroup)) {
            items.add(
                DiyUnlockItem(
                    4,
                    theme.buttonEffect?.thumbUrl ?: ""
                )
            )
            // button effect
        } else {
            viewModel.unlockedSet.add("4")
        }
        // A missing sound, or a free one, counts as unlocked; only a non-free sound flagged by the
        // group becomes an item.
        if (theme.sound != null) {
            if (theme.sound?.hasFreeSound() == false && getHasSoundUnlockForVideo(unlockGroup)) {
                items.add(
                    DiyUnlockItem(
                        2,
                        theme.sound?.preview ?: ""
                    ).apply { setSound(theme.sound) }
                )
            } else {
                viewModel.unlockedSet.add("2")
            }
        } else {
            viewModel.unlockedSet.add("2")
        }
        // Subscribers still get every item published, but each one is flagged unlocked and its key
        // is recorded, so allUnlock stays true.
        if (Subscribe2.isVip()) {
            for (item in items) {
                item.setHasUnlocked(true)
                viewModel.unlockedSet.add(item.type.toString())
            }
        } else if (items.isEmpty()) {
            viewModel.unlockedSet.add("0")
            viewModel.unlockedSet.add("1")
            viewModel.unlockedSet.add("3")
            viewModel.unlockedSet.add("4")
            viewModel.unlockedSet.add("2")
        } else {
            // allUnlock turns false only for a non-subscriber who has at least one locked item.
            allUnlock = false
        }
        viewModel.unlockItems.value = items
        viewModel.unlockState.value = DiyUnlockSharedViewModel.UnlockState(allUnlock)
    }
}
