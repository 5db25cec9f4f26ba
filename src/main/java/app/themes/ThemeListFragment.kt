/*
 * Shows theme thumbnails in a two-column grid inside a lazily shown tab, with an EmptyLayout
 * switching between content, loading and empty states. bindViews must run before onShown, since it
 * creates the adapter whose item count decides whether onShown loads. loadThemes switches the
 * layout to loading and hands the request to ThemeListCallback. showMessage is the way back into
 * the empty state with a message.
 */
package app.themes

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.request.RequestManager
import com.bralerix.widget.EmptyLayout
import sticker.store.LazyTabFragment
import store.theme.ThemeThumbAdapter

class ThemeListFragment : LazyTabFragment() {
    var recyclerView: RecyclerView? = null
    var adapter: ThemeThumbAdapter? = null
    var emptyLayout: EmptyLayout? = null
    var emptyTitle: TextView? = null
    var emptyButton: TextView? = null

    override fun bindViews(root: View) {
        emptyLayout = root.findViewById(R.id.emptyLayout)
        emptyLayout?.setEmptyLifeCycle(EmptyLayoutListener(this))
        emptyLayout?.reset()

        recyclerView = root.findViewById(R.id.contentContainer)
        val layoutManager = GridLayoutManager(context, 2)
        recyclerView?.layoutManager = layoutManager

        adapter = ThemeThumbAdapter(context)
        recyclerView?.adapter = adapter
    }

    override fun onShown() {
        // A missing adapter counts as zero items, so it also triggers a load; a list that already
        // has items is not fetched again.
        if ((adapter?.itemCount ?: 0) == 0) {
            loadThemes()
        }
    }

    override fun onHidden() {
        // Cancelling tracked calls on hide drops any half-finished load, which runs again on the
        // next show if the list is still empty.
        cancelAllCalls()
        disposeAll()
    }

    override fun prepareLayout() {

    }

    fun loadThemes() {
        emptyLayout?.showContent(false)
        emptyLayout?.showEmpty(false)
        emptyLayout?.showLoading(true)
        val cb = RequestManager.getInstance().api().fetchThemes("")
        cb.v(ThemeListCallback(this))
        // Tracking the call here lets onHidden cancel it.
        addCall(cb)
    }

    companion object {

        fun showMessage(tabFragment: ThemeListFragment, message: String) {
            // emptyTitle stays null until the empty view inflates, so until then the message text
            // is not set.
            if (!tabFragment.isDetached && tabFragment.isAdded) {
                tabFragment.emptyLayout?.showContent(false)
                tabFragment.emptyLayout?.showEmpty(true)
                tabFragment.emptyLayout?.showLoading(false)
                tabFragment.emptyTitle?.text = message
            }
        }
    }
}
