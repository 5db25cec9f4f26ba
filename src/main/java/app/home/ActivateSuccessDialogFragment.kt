/*
 * Shows a full-screen, frameless, transparent dialog built from the activate-success layout, and
 * closes it when its icon is tapped or 2.5 seconds after initObservers runs. createBinding has to
 * return a ConstraintImageBinding, because initViews casts binding to that type and reads itemIcon
 * from it.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseViewBindingDialogFragment
import com.ikeyboard.theme.zombie.skull.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.binding.ConstraintImageBinding

/**
 * Dialog shown after activation; it closes itself after a short delay.
 */
class ActivateSuccessDialogFragment : BaseViewBindingDialogFragment() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_activate_success, container, false)
        // Holds the ID being checked, so the exception names the first required view that is
        // absent.
        var missingId = R.id.ivClose
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose) != null) {
            missingId = R.id.vRoot
            val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.vRoot)
            if (image != null) {
                return ConstraintImageBinding(view as ConstraintLayout, image)
            }
        }
        // For example, if ivClose is absent, missingId is still R.id.ivClose and its resource name
        // goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        (binding!! as ConstraintImageBinding).itemIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects the dialog if it runs before the dialog is created, which is why
        // it is called in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.FullscreenTransparentDialog)
    }

    override fun initObservers() {
        lifecycleScope.launch {
            // lifecycleScope cancels this coroutine when the fragment is destroyed, so the delayed
            // dismiss does not run on a dead fragment.
            delay(2500)
            // The state-loss variant does not throw if state was already saved during the 2500 ms
            // wait.
            dismissAllowingStateLoss()
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
