/*
 * Matches list items that are the subscription success marker, so they can be removed from the
 * page list.
 */
package subscribe

import com.kk.subscribe.ui.model.SubscribeSuccessFul
import com.bralerix.data.model.Item

object SubscribeSuccessPredicate: (Item) -> Boolean {
    override fun invoke(item: Item): Boolean {
        return item is SubscribeSuccessFul
    }

}
