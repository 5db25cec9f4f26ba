package themedownload

import android.content.Intent
import androidx.lifecycle.Observer
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.bralerix.ui.themes.download.ThemeDownloadActivity

/** The page is done; when the theme could not be tried yet the keyboard set-up opens first. */
class LiveDataObserverCallback3(private val activity: ThemeDownloadActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value) return
        if (activity.viewModel.successLiveData.value != true) {
            activity.startActivity(SetupKeyboardActivity.newIntent(activity, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        activity.finish()
    }
}
