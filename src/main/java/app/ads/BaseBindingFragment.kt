package app.ads

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.viewbinding.ViewBinding
import base.BaseFragment

abstract class BaseBindingFragment<Binding : ViewBinding> : BaseFragment<Binding>() {

    var pendingPosition: Int? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSubscription()
    }

    /** Set-up hook: observes the subscription state once the view exists. */
    open fun observeSubscription() {
    }

    /** The page name the page views are tracked under. */
    open fun getFragmentName(): String = javaClass.simpleName

    /** Runs [action] after [delayMillis] unless the fragment has left its activity by then. */
    fun postDelayedIfAttached(action: () -> Unit, delayMillis: Long): Boolean =
        mainHandler.postDelayed({ if (isAdded) action() }, delayMillis)

    override fun onResume() {
        super.onResume()
        flushPending()
    }

    override fun onVisibleChanged(isVisible: Boolean) {
        if (isVisible) {
            flushPending()
        }
    }

    fun flushPending() {
        if (!isAdded) return
        pendingPosition?.let { pos ->
            pendingPosition = null
            if (pos != -1) {
                onPositionSelected(pos)
            }
        }
    }

    open fun onPositionSelected(position: Int) {
    }
}
