package app.britenix.viewmodel

import androidx.lifecycle.viewModelScope
import com.bralerix.ui.britenix.list.BritenixViewItem
import events.EmojiEvent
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
            withContext(Dispatchers.IO) {
                deleteProfile(item.profile)
            }
            viewModel.replaceItem(
                item,
                predicate = {
                    it.copy(locked = false)
                },
            )
            EventBus.getDefault().post(EmojiEvent(49, item.britenixType))
        }
        return true
    }
}
