/*
 * Function object returning true exactly when a list entry is a LoadingViewItem.
 */
package app.ralvetra.list

import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingViewItem

/**
 * 判断列表项是否为加载项
 *
 * @see Item
 */
object IsLoadingPredicate : (Item) -> Boolean {
    override fun invoke(item: Item): Boolean {
        return item is LoadingViewItem
    }
}
