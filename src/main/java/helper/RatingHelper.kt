package helper

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens outside pages (store listing, policy pages) from the app's screens. */
object RatingHelper {

    /** Opens [url] in the browser; false when no app can show it. */
    @JvmStatic
    fun openBrowser(activity: Activity, url: String): Boolean {
        return try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
