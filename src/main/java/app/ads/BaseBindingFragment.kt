package app.ads

import androidx.viewbinding.ViewBinding
import base.BaseFragment

abstract class BaseBindingFragment<Binding : ViewBinding> : BaseFragment<Binding>() {

    var pendingPosition: Int? = null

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
