/*
 * Action that deletes an item's remote profile and then shows the item as locked again in the
 * list, running this work in the view model's scope.
 */
package app.britenix.viewmodel

import androidx.lifecycle.viewModelScope
import com.bralerix.ui.britenix.list.BritenixViewItem
import data.remote.BritenixRepository
import event.EmojiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class DeleteItemAction(
    private val fragment: BritenixListFragment,
    private val item: BritenixViewItem,
) : () -> Boolean {

    override fun invoke(): Boolean {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            // The delete runs on the IO dispatcher, and the list update and event below run only
            // after it returns.
            withContext(Dispatchers.IO) {
                BritenixRepository.deleteProfile(item.key)
            }
            // The item is swapped for a copy with unlocked set to false.
            viewModel.replaceItem(
                item,
                predicate = {
                    it.copy(unlocked = false)
                },
            )
            EventBus.getDefault().post(EmojiEvent(49, item.britenixType))
        }
        // True is returned as soon as the coroutine is launched, so it does not report whether the
        // delete succeeded.
        return true
    }
}
