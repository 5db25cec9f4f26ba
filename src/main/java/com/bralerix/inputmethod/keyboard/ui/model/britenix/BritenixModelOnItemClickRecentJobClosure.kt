/*
 * Handles a tap on a recently used item as a suspend function run in a coroutine scope. For a
 * Britenix data item it first loads the profile on the IO dispatcher and, if none exists, opens
 * the detail page and stops. Otherwise, and for any other non-null item, it saves the item as
 * recent and posts an EmojiEvent carrying the item's string.
 */
package com.bralerix.inputmethod.keyboard.ui.model.britenix

import android.view.View
import com.bralerix.inputmethod.keyboard.ui.model.`fun`.FunItemModel
import com.bralerix.ui.britenix.data.BritenixProfile
import event.EmojiEvent
import data.remote.BritenixRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * 最近使用记录item点击逻辑
 */
internal class BritenixModelOnItemClickRecentJobClosure(
    private val funItem: FunItemModel,
    private val view: View,
    private val model: BritenixModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An item without data does nothing: no lookup, no save, no event.
        val item = funItem.dataItem ?: return
        if (item is BritenixModel.BritenixDataItem) {
            // 颜文字资料不存在时打开详情页
            val profileKey = item.profileKey
            // withContext moves only the repository load to the IO dispatcher and resumes in the
            // caller's context before the UI call below.
            val profile: BritenixProfile? = withContext(Dispatchers.IO) { BritenixRepository.loadProfile(profileKey) }
            if (profile == null) {
                BritenixModel.openBritenixDetailPage(view.context, profileKey, model.britenixType.code)
                // Returning here skips both recording the item as recent and posting the event.
                return
            }
        }
        model.saveRecentBritenix(funItem)
        EventBus.getDefault().post(EmojiEvent(17, funItem.dataItem.getString()))
    }
}
