package app.forceupdate

import android.content.Intent
import android.net.Uri
import com.bralerix.plugin.manager.App
import com.bralerix.ui.dialog.force.ForceUpdateData
import navigation.ActivityStarter
import track.EventReporter
import track.TrackSpecUtils

object DispatchUtils {

    /** Update button of the force update pop-up: reports the click and opens the update page in the Play Store. */
    fun goToForceUpdateDestination(data: ForceUpdateData) {
        val context = App.getContext()
        EventReporter.reportEvent("force_popup", "click", TrackSpecUtils.buildInstalledBundle(context).apply {
            putParam("open_type", TrackSpecUtils.NOTIFICATION_FORCE_POPUP_TYPE)
        })
        val url = data.gpUrl
        if (!url.isNullOrEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.setPackage("com.android.vending")
            ActivityStarter.start(context, intent)
        }
    }
}
