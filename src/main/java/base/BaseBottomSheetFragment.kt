package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom-sheet dialog showing the view binding the subclass creates; once the view exists its views
 * are set up, then its listeners bound.
 */
abstract class BaseBottomSheetFragment<Binding : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: Binding? = null

    val binding: Binding
        get() = _binding!!

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): Binding

    open fun initViews() {
    }

    open fun setupListeners() {
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    /** Shows the dialog unless it is added already or the manager has saved its state. */
    fun showDialog(manager: FragmentManager, tag: String?) {
        if (isAdded || manager.isStateSaved) return
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = getViewBinding(inflater, container)
        _binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
