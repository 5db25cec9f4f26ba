package themedownload

import androidx.lifecycle.Observer
import com.bralerix.ui.themes.download.ThemeDownloadActivity
import com.bralerix.ui.tryout.TryoutKeyboardActivity

/** The theme was applied with the keyboard ready: it is tried out. */
class LiveDataObserverCallback2(private val activity: ThemeDownloadActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            val viewModel = activity.viewModel
            activity.startActivity(
                TryoutKeyboardActivity.newApkThemeIntent(activity, viewModel.pkgName, viewModel.source, null)
            )
        }
    }
}
