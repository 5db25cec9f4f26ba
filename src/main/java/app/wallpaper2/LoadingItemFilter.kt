package app.wallpaper2

import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingViewItem

// Matches the loading placeholder rows of the feed.
object LoadingItemFilter : (Item) -> Boolean {
    override fun invoke(item: Item): Boolean {
        return (item as? LoadingViewItem) != null
    }
}
