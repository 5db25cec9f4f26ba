package track

import com.bralerix.plugin.track.TrackSpec

/** A super theme's live wallpaper was set in the system picker. */
fun trackWallpaperLiveSet(key: String) {
    EventTracker.trackEvent("rs_live_wallpaper", "set", TrackSpec().apply { this.key = key })
}
