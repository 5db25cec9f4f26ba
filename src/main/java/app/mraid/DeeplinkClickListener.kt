package app.mraid

/**
 * Deeplink click listener.
 */
interface DeeplinkClickListener {
    fun onDeeplinkClick(isSuccess: Boolean)
}
