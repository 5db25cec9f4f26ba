package tryout.ui

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.startup2.AppContextHolder
import com.bralerix.data.model.Multiple
import common.Event
import track.EventReporter
import track.TrackSpecUtils

/** The try-out page's chat items, the DIY entry shown event and whether the theme was applied. */
class TryoutViewModel : ViewModel() {

    val itemList = MutableLiveData<List<Multiple>>()
    val items: LiveData<List<Multiple>> = itemList
    val diyShowData = MutableLiveData<Event<Boolean>>()
    val diyShowEvent: LiveData<Event<Boolean>> = diyShowData
    val applyResult = MutableLiveData<Boolean>()
    val applied: LiveData<Boolean> = applyResult

    /** Reports [action] of the apply page with the theme, source and type the page was opened with. */
    fun reportPage(intent: Intent?, action: String) {
        val builder = TrackSpecUtils.newBundleBuilder(AppContextHolder.getInstance().context)
        builder.put("key", intent?.getStringExtra("key_package_name") ?: "")
        builder.put("source", intent?.getStringExtra("key_source") ?: "")
        builder.put("type", (intent?.getIntExtra("key_tryout_type", 1) ?: 1).toString())
        EventReporter.reportEvent("theme_apply_page", action, builder)
    }
}
