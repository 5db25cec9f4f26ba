/*
 * Fills a ZalleRioDetailViewModel's LiveData for one font: preview text, a hint sentence rendered
 * in the font, the added or locked state, and the preview item list. The letter set comes from the
 * model's resource field, while preview, sample and state come from the resource argument. Values
 * are assigned directly, so the caller must be on the main thread.
 */
package lanberen

import android.app.Application
import android.content.Context
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.zallerio.model.ZalleRioResouce
import com.bralerix.data.model.Item
import com.bralerix.modularization.ZalleRio
import zallerio.PreviewActionItem
import zallerio.PreviewLetterItem
import emoticon.state.LoadState

/**
 * 设置资源与预览字体
 * @param resource 字体资源
 */
suspend fun attachResourceCoroutine(
    model: ZalleRioDetailViewModel,
    resource: ZalleRioResouce,
) {
    val context: Context = model.getApplication<Application>()
    // With no model resource, or uppercase-only support, the uppercase list is used.
    // Lowercase-only support gives the lowercase list. Otherwise, including when neither flag is
    // set, index 0 becomes "A" + "a" = "Aa".
    val letters = run {
        val res = model.resource
        if (res == null) {
            ArrayList(ZalleRioDetailViewModel.upperLetters)
        } else if (res.isSupportUpperCase && !res.isSupportLowCase) {
            ArrayList(ZalleRioDetailViewModel.upperLetters)
        } else if (!res.isSupportUpperCase && res.isSupportLowCase) {
            ArrayList(ZalleRioDetailViewModel.lowerLetters)
        } else {
            ArrayList(ZalleRioDetailViewModel.upperLetters).also { list ->
                for (index in list.indices) {
                    list[index] = ZalleRioDetailViewModel.upperLetters.get(index) +
                            ZalleRioDetailViewModel.lowerLetters[index]
                }
            }
        }
    }
    val name = context.getString(R.string.zallerio_content_try_hint)
    model.previewLive.value = resource.preview
    model.sampleLive.value = ZalleRio.getInstance().getZalleRioString(name, resource)
    // State is set before items because the trailing action item reads stateLive and falls back to
    // LOCKED when it is null.
    model.stateLive.value = model.checkZalleRioStatus(resource)
    model.itemsLive.value = ArrayList<Item>().apply {
        val res = model.resource
        if (res == null) {
            addAll(
                letters.map { letter -> PreviewLetterItem(letter) }
            )
            add(
                PreviewActionItem(model.stateLive.value ?: LoadState.LOCKED)
            )
        } else {
            // Each letter is rendered in the font, giving 26 samples plus one action item, 27
            // entries in all.
            addAll(letters.map { letter ->
                val sample = ZalleRio.getInstance().getZalleRioString(letter, res)
                PreviewLetterItem(sample)
            })
            add(
                PreviewActionItem(model.stateLive.value ?: LoadState.LOCKED)
            )
        }
    }
}
