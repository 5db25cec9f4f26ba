/*
 * Applies a subscription flag to the page: it publishes the flag, rebuilds the item list and saves
 * the state through Subscribe2.
 */
package subscribe

import com.kk.subscribe.ui.model.SubscribeHeader
import com.kk.subscribe.ui.model.SubscribeSuccessFul

class UpdateSubscriptionStatus(private val viewModel: SubscribeViewModel) : suspend (Boolean) -> Unit {

    override suspend fun invoke(subscribed:Boolean) {
        viewModel.subscribed.value = subscribed
        val currentList = viewModel.items.value
        // When there is no list yet, only the flag is published and saved.
        currentList?.let {
            val updatedList = mutableListOf<com.bralerix.data.model.Item>()
            // When subscribed, the list is cut down to its header items plus one success marker.
            // Otherwise, all items except success markers are kept, so items dropped earlier do
            // not come back.
            if (subscribed) {
                currentList.filterIsInstance<SubscribeHeader>()
                    .takeIf { headers -> headers.isNotEmpty() }
                    ?.let { headers -> updatedList.addAll(headers) }
                updatedList.add(SubscribeSuccessFul())
            } else {
                updatedList.addAll(it)
                updatedList.removeAll(SubscribeSuccessPredicate)
            }
            viewModel.items.value = updatedList
        }
        Subscribe2.saveSubscriptionState(subscribed)
    }
}
