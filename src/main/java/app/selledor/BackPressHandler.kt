/*
 * Back-press action for the detail screen: it shows the back-press ad and then finishes the
 * activity.
 */
package app.selledor

import ads.BackPressAd
import androidx.activity.OnBackPressedCallback
import com.bralerix.selledor.AutoWallpaperDetailActivity

private class BackPressHandler(private val activity: AutoWallpaperDetailActivity) :
    (OnBackPressedCallback) -> Unit {

    override fun invoke(callback: OnBackPressedCallback) {
        with(activity) {
            BackPressAd.show(activity)
            finish()
        }
    }
}
