package ads.events

import android.os.Bundle
import app.analytics2.sendEventWithParams

/** Reports a placement's failure to load or show as an "ad" event. */
object AdErrorTracker {
    fun onAdError(oid: String, errorMsg: String) {
        sendEventWithParams("ad", "load_error", Bundle().apply {
            putString("oid", oid)
            putString("error", errorMsg)
        })
    }
}

object AdEventValidator {
    fun validate(oid: String, errorMsg: String) = AdErrorTracker.onAdError(oid, errorMsg)
}
