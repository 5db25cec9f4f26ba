/*
 * Routes the theme list request's outcomes to the fragment: failures and empty results become
 * error messages, and a usable ThemeList goes to onGetData.
 */
package app.store

import com.ikeyboard.theme.zombie.skull.R
import com.zalrara.kikaguide.moduleBussiness.theme.model.ThemeList
import com.bralerix.model.app.ResultData
import com.bralerix.request.RequestManager
import rest.ApiResponse
import java.io.IOException

internal class ThemeListCallback(private val fragment: ThemeListFragment) : RequestManager.Callback<ResultData<ThemeList>>() {
    override fun onFailure(e: IOException) {
        // Ignores the result when the fragment has no activity, its activity is finishing, or the
        // fragment is detached or not added.
        if (fragment.activity == null || fragment.activity?.isFinishing == true || fragment.isDetached || !fragment.isAdded) {
            return
        }
        ThemeListFragment.showError(fragment, fragment.getString(R.string.server_error_text))
    }

    override fun onSuccess(response: ApiResponse<ResultData<ThemeList>>?, o: Any?) {
        val resultData = o as ResultData<*>?
        if (fragment.activity == null || fragment.activity?.isFinishing == true || fragment.isDetached || !fragment.isAdded) {
            return
        }
        // An empty data message is shown for a missing body, a body without data, or data whose
        // themeList is null.
        if ((response?.body as ResultData<*>?) == null) {
            ThemeListFragment.showError(fragment, fragment.getString(R.string.empty_data))
        } else {
            val b = response?.body as ResultData<*>?
            var themeList: ThemeList? = null
            if (b != null) {
                themeList = b.data as ThemeList?
            }
            if (themeList == null) {
                ThemeListFragment.showError(fragment, fragment.getString(R.string.empty_data))
            } else if (themeList.themeList == null) {
                ThemeListFragment.showError(fragment, fragment.getString(R.string.empty_data))
            } else {
                fragment.onGetData(themeList)
            }
        }
    }

    /**
     * Unlike the failure and success paths, both error callbacks show the message without checking
     * that the fragment is still attached.
     */
    override fun onError(error: RequestManager.Error?, message: String) {
        ThemeListFragment.showError(fragment, message)
    }

    override fun onServerError(response: ApiResponse<ResultData<ThemeList>>?, message: String?) {
        // Server errors show a fixed text instead of the message passed in.
        ThemeListFragment.showError(fragment, "Server Error!")
    }
}
