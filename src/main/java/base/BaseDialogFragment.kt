package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * Dialog fragment showing the view binding the subclass inflates; once the view exists its views
 * are set up, then its listeners bound.
 */
abstract class BaseDialogFragment<Binding : ViewBinding> : DialogFragment() {

    private var _binding: Binding? = null

    val binding: Binding
        get() = _binding!!

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): Binding

    open fun initViews() {
    }

    open fun bindListeners() {
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    /** Shows the dialog even after the host saved its state. */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        if (isAdded) return
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = inflateBinding(inflater, container)
        _binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
