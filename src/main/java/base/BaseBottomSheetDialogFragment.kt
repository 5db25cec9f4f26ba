package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom-sheet dialog that inflates its view binding, fills its content and binds its views and
 * observers once the view exists.
 */
abstract class BaseBottomSheetDialogFragment<Binding : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: Binding? = null

    val binding: Binding
        get() = _binding ?: throw IllegalStateException("binding used outside the view's lifetime")

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): Binding

    open fun setupContent() {}

    open fun bindViewsAndObservers() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val created = createViewBinding(inflater, container)
        _binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
        bindViewsAndObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Shows the dialog unless the manager has already saved its state. */
    fun showDialog(manager: FragmentManager, tag: String?) {
        if (manager.isStateSaved) return
        show(manager, tag)
    }
}
