package base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding

/** A binding dialog shown in one of several modes, which its arguments select once the views are set up. */
abstract class DialogMultiModeFragment<Binding : ViewBinding> : BaseViewBindingDialogFragment<Binding>() {

    open fun applyArguments() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyArguments()
    }
}
