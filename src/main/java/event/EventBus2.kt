package event

import android.util.Log

/** The ad web view's event stream: each event as action, value and placement, logged. */
class EventBus2 {
    fun onNext(action: String, value: String, placementRefId: String?) {
        Log.d("AdEvents", "$action $value $placementRefId")
    }
}
