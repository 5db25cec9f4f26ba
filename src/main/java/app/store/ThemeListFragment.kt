/*
 * Shows theme thumbnails in a two-column grid inside a lazily shown tab, fetching the theme list
 * over the network when the tab is shown with nothing loaded. bindViews must run first, because it
 * creates the empty/loading layout and the grid adapter that every later step updates through
 * null-safe calls. requestThemes enqueues the call with a ThemeListCallback and registers it, and
 * onHidden cancels what is registered. onGetData and showError switch the layout to content or
 * error, and both return early if the fragment is detached or not added.
 */
package app.store

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.theme.ThemeManager
import app.theme.store.ThemeThumbAdapter
import com.ikeyboard.theme.zombie.skull.R
import com.zalrara.kikaguide.moduleBussiness.theme.model.ThemeList
import com.bralerix.request.RequestManager
import com.bralerix.ui.store.threedimen.model.ThreeDimenThumb
import com.bralerix.widget.EmptyLayout
import sticker.store.LazyTabFragment
import util.PackageVersionUtils

class ThemeListFragment() : LazyTabFragment() {

    private var recyclerView: RecyclerView? = null

    private var adapter: ThemeThumbAdapter? = null

    private var emptyLayout: EmptyLayout? = null

    internal var emptyTitleView: TextView? = null

    internal var emptyButton: TextView? = null

    override fun prepareLayout() {

    }

    override fun bindViews(view: View) {
        emptyLayout = view.findViewById<EmptyLayout>(R.id.emptyLayout)
        emptyLayout?.setEmptyLifeCycle(EmptyViewListener(this))
        emptyLayout?.setup()
        recyclerView = view.findViewById<RecyclerView>(R.id.contentContainer)
        val layoutManager = GridLayoutManager(getContext(), 2)
        recyclerView?.setLayoutManager(layoutManager)
        adapter = ThemeThumbAdapter(getContext())
        recyclerView?.setAdapter(adapter)
    }

    override fun onShown() {
        // A null adapter counts as empty, so a tab that already holds items is not fetched again
        // when shown.
        if ((adapter?.itemCount ?: 0) == 0) {
            requestThemes()
        }
    }

    override fun onHidden() {
        // This cancels calls registered through addCall in requestThemes, so a hidden tab stops
        // waiting on them.
        cancelAllCalls()
        disposeAll()
    }

    fun requestThemes() {
        emptyLayout?.showContent(false)
        emptyLayout?.showEmpty(false)
        emptyLayout?.showLoading(true)
        // Without this registration, onHidden could not cancel the pending request.
        val call = RequestManager.getInstance().getApi().getThemeList("")
        call.enqueue(ThemeListCallback(this))
        addCall(call)
    }

    internal fun onGetData(list: ThemeList) {
        if (isDetached || !isAdded) {
            return
        }
        emptyLayout?.showContent(true)
        emptyLayout?.showEmpty(false)
        emptyLayout?.showLoading(false)
        val result = ArrayList<ThreeDimenThumb>()
        var i = 0
        var size = list.themeList.size
        // Installed themes are removed only while more than 8 entries remain, and size shrinks
        // with each removal. For 10 entries whose first three are installed, two are removed, size
        // reaches 8 and the third is kept. The removals also change the list that was passed in.
        while (i < size) {
            val currentItem = list.themeList[i]
            if (size > 8 && (PackageVersionUtils.isPackageInstalled(context, currentItem.pkg_name) || ThemeManager.Holder.INSTANCE.isPackThemeInstalled(
                    currentItem.pkg_name
                ))) {
                // Installed themes are dropped; the index then points at the next item.
                list.themeList.removeAt(i)
                size--
            } else {
                // A non-empty previewCompress is used in place of the icon.
                var imgUrl = currentItem.icon
                if (!TextUtils.isEmpty(currentItem.previewCompress)) {
                    imgUrl = currentItem.previewCompress
                }
                // i counts only kept entries, so the last flag is true for even positions in
                // result.
                val model = ThreeDimenThumb(
                    imgUrl,
                    "GET",
                    currentItem.pkg_name,
                    currentItem.download_url,
                    currentItem.key,
                    currentItem.name,
                    i % 2 == 0
                )
                result.add(model)
                i++
            }
        }

        // The adapter's items are replaced in full rather than appended to, so a repeat fetch does
        // not duplicate entries.
        adapter?.let {
            it.items.clear()
            it.items.addAll(result)
            it.notifyDataSetChanged()
        }
    }

    companion object {
        const val initialPage = 0

        fun showError(fragment: ThemeListFragment, error: String) {
            if (fragment.isDetached || !fragment.isAdded) {
                return
            }
            fragment.emptyLayout?.showContent(false)
            fragment.emptyLayout?.showEmpty(true)
            fragment.emptyLayout?.showLoading(false)
            fragment.emptyTitleView?.setText(error)
        }
    }
}
