package helper

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.bralerix.plugin.track.TrackSpec
import com.kk.subscribe.ui.SubscribeActivity
import subscribe.Subscribe2

object ActivityHelper {

    /** Full-screen page: the content is laid out under a transparent status bar with dark icons. */
    @JvmStatic
    fun setup(activity: Activity) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun setupWindow(activity: Activity) = setup(activity)

    /** A page of the DIY creator asked to close it. */
    @JvmStatic
    fun handleClose(activity: Activity) {
        if (!activity.isFinishing) activity.finish()
    }

    /** Storage access was denied: opens the app's settings page to grant it. */
    @JvmStatic
    fun handle(activity: Activity) {
        val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", activity.packageName, null))
        runCatching { activity.startActivity(intent) }
    }

    /** Offers the subscription: opens its page. */
    @JvmStatic
    fun showBuyDialog(activity: Activity) {
        activity.startActivity(SubscribeActivity.createIntent(activity, TrackSpec()))
    }

    /** Publishes the subscription state again so the page's observers redraw with it. */
    @JvmStatic
    fun refreshPayState(activity: Activity) {
        Subscribe2.mutableSubscribed.value = Subscribe2.isSubscribed
    }

    /** Colours the status bar (behind the page's own action bar colour). */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}
