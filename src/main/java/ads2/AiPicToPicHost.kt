package ads2

import ad.loader2.AdManager as AdScenes
import ads.events.AdEventListener
import android.app.Activity
import keyboard.event.KbSetupNa

/** The app-open ad of the splash page and the native ad of the setup sheet. */
object AiPicToPicHost {

    val unlockAd = UnlockAd("splash_open")

    val adLoader: AdLoader get() = KbSetupNa

    /** A fullscreen placement of the ad config, reached through its oid. */
    class UnlockAd(val objectId: String) {

        /** Listens to the placement's load, show and close. */
        fun show(listener: AdEventListener) {
            AdScenes.findConfig(objectId)?.addListener(listener)
        }

        fun dismiss(listener: AdEventListener) {
            AdScenes.findConfig(objectId)?.loadNext(listener)
        }

        fun load(activity: Activity) {
            AdScenes.findConfig(objectId)?.load(activity)
        }

        fun isAvailable(): Boolean = AdScenes.findConfig(objectId)?.isReady(objectId) == true

        /** Shows the ad over [activity] when one is ready. */
        fun canShow(activity: Activity): Boolean {
            val config = AdScenes.findConfig(objectId) ?: return false
            return config.isReady(objectId) && config.show(activity)
        }
    }
}
