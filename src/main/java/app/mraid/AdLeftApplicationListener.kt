package app.mraid

import core.WebViewBridge
import event.EventBus2

/**
 * Reports leaving the application to the event bus.
 */
class AdLeftApplicationListener(private val bus: EventBus2?, private val placementRefId: String?) : WebViewBridge.LeftApplicationListener {

    override fun onLeftApplication() {
        bus?.onNext("open", "adLeftApplication", placementRefId)
    }
}
