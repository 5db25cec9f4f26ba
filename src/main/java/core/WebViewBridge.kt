package core

/** The bridge between an ad's web view (MRAID) and the app. */
object WebViewBridge {
    /** Told when the ad sends the user out of the app. */
    interface LeftApplicationListener {
        fun onLeftApplication()
    }
}
