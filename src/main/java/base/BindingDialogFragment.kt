package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * Dialog fragment showing the view binding the subclass creates; once the view exists its views
 * are set up, then its observers started.
 */
abstract class BindingDialogFragment<Binding : ViewBinding> : DialogFragment() {

    var _binding: Binding? = null

    val binding: Binding
        get() = _binding!!

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Binding

    open fun initViews() {
    }

    open fun initObservers() {
    }

    /** Shows the dialog unless it is already added or its host has saved its state. */
    fun showSafely(manager: FragmentManager, tag: String?) {
        if (isAdded || manager.isStateSaved) return
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = createBinding(inflater, container)
        _binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
