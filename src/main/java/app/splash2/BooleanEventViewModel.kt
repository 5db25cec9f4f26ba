/*
 * Holds a Boolean wrapped in ErrorState as live data that callers set and observers watch.
 */
package app.splash2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.utils.ConsumableEvent as ErrorState

class BooleanEventViewModel : ViewModel() {

    /**
     * Created without a value, so observers get nothing until one is set.
     */
    val _loadingState = MutableLiveData<ErrorState<Boolean>>()

    // Same instance as _loadingState, exposed to observers
    val loadingState: MutableLiveData<ErrorState<Boolean>> = _loadingState
}
