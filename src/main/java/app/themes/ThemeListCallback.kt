/*
 * Handles the response of a theme-list request for a ThemeListFragment. On success it checks that
 * the fragment is still attached and unwraps the response down to its theme list. It then drops
 * themes already installed, either as an app or as a pack theme, and turns the rest into thumbnail
 * items that replace the adapter's contents. Error and failure callbacks only show a message
 * through showMessage.
 */
package app.themes

import android.text.TextUtils
import app.startup2.AppContextHolder
import app.theme.ThemeManager
import app.themes.ThemeListFragment.Companion.showMessage
import com.ikeyboard.theme.zombie.skull.R
import com.zalrara.kikaguide.moduleBussiness.theme.model.ThemeList
import com.bralerix.model.app.ResultData
import com.bralerix.request.RequestManager
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb
import ou.y_2
import util.PackageVersionUtils
import java.io.IOException
import java.util.ArrayList

class ThemeListCallback(private val fragment: ThemeListFragment) : RequestManager.Callback() {
    override fun onSuccess(y: y_2<*>?, result: Any) {
        val resultData = result as ResultData<*>
        // Stops before any getString or view access when there is no live activity or the fragment
        // is detached or not added.
        if (fragment.activity == null || fragment.activity!!.isFinishing || fragment.isDetached || !fragment.isAdded) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val rawResult = y?.b as ResultData<ThemeList>?
        if (rawResult == null) {
            val message = fragment.getString(R.string.empty_data)
            showMessage(fragment, message)
            return
        }
        val themeList = rawResult.data
        if (themeList == null) {
            val message = fragment.getString(R.string.empty_data)
            showMessage(fragment, message)
            return
        }

        if (themeList.themeList == null) {
            val message = fragment.getString(R.string.empty_data)
            showMessage(fragment, message)
            return
        }

        fragment.emptyLayout?.showContent(true)
        fragment.emptyLayout?.showEmpty(false)
        fragment.emptyLayout?.showLoading(false)
        val itemList = ArrayList<SingleCategoryThemeThumb>()
        // The response's own list is changed in place, so installed themes are removed from it as
        // well.
        val themeIt = themeList.themeList!!
        var i = 0
        var size = themeIt.size
        while (i < size) {
            val theme = themeIt[i]
            val isInstalled = PackageVersionUtils.isAppInstalled(AppContextHolder.getInstance().context, theme.pkg_name)
            // The pack-theme lookup only runs when the theme is not installed as an app.
            val isPackThemeInstalled = !isInstalled && ThemeManager.getInstance().isPackThemeInstalled(theme.pkg_name)
            if (isInstalled || isPackThemeInstalled) {
                themeIt.removeAt(i)
                size -= 1
                // Removing at i shifts the next theme into slot i, so i is stepped back and the i
                // += 1 below returns to that slot. For [A installed, B], i goes 0, -1, 0, and B is
                // read at index 0.
                i -= 1
            } else {
                // Uses previewCompress when it is non-empty and falls back to preview otherwise.
                var preViewCompress = theme.preview
                if (!TextUtils.isEmpty(theme.previewCompress)) {
                    preViewCompress = theme.previewCompress
                }
                val themeThumb = SingleCategoryThemeThumb(
                    preViewCompress,
                    "GET",
                    theme.pkg_name,
                    theme.download_url,
                    theme.key,
                    theme.name,
                    i % 2 == 0
                )
                itemList.add(themeThumb)
            }
            i += 1
        }

        val adapter = fragment.adapter
        // With no adapter, the built items are discarded.
        adapter?.let {
            adapter.items.clear()
            adapter.items.addAll(itemList)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onRawError(y: y_2<*>?, message: String?) {
        // The incoming message is replaced by fixed text.
        val message = "Server Error!"
        showMessage(fragment, message)
    }

    override fun onFailure(e: IOException) {
        if (fragment.activity != null && !(fragment.activity!!.isFinishing || fragment.isDetached || !fragment.isAdded || fragment.context == null)) {
            val message = fragment.getString(R.string.server_error_text)
            showMessage(fragment, message)
        }
    }

    override fun onApiError(error: RequestManager.Error?, message: String) {
        // Shows the API-supplied message unchanged.
        showMessage(fragment, message)
    }
}
