package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * Dialog fragment whose content is the view binding the subclass makes; its views are wired
 * and its observers started once the view is created.
 */
abstract class BaseViewBindingDialogFragment : DialogFragment() {

    var binding: ViewBinding? = null

    open fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = createBinding(inflater, container)

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        throw IllegalStateException("${javaClass.simpleName} makes no binding")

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
        val created = onCreateBinding(inflater, container)
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
