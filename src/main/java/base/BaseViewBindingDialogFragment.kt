package base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * Dialog fragment whose content is a view binding: the subclass inflates it, then fills its
 * views and wires their clicks once the view is created.
 */
abstract class BaseViewBindingDialogFragment<Binding : ViewBinding> : DialogFragment() {

    private var _binding: Binding? = null

    val binding: Binding
        get() = _binding!!

    /** The binding while the view exists. */
    val viewBinding: Binding?
        get() = _binding

    /** The launcher [createResultLauncher] registers when the dialog is created. */
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Binding = inflateBinding(inflater, container)

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): Binding = createViewBinding(inflater, container)

    open fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): Binding =
        throw IllegalStateException("${javaClass.simpleName} inflates no binding")

    open fun createResultLauncher(): ActivityResultLauncher<Intent>? = null

    open fun observeViewModel() {
    }

    open fun observeViewModels() {
    }

    open fun initViews() {
    }

    open fun setupViews() {
    }

    open fun setupUi() {
    }

    open fun bindContent() {
    }

    open fun setupListeners() {
    }

    open fun bindClickListeners() {
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    /** Shows the dialog unless it is already added or its host has saved its state. */
    fun showSafely(manager: FragmentManager, tag: String?) {
        if (isAdded || manager.isStateSaved) return
        show(manager, tag)
    }

    fun showDialog(manager: FragmentManager, tag: String?) {
        if (!isAdded) show(manager, tag)
    }

    /** Shows the dialog even after its host saved its state (a late remote-config answer). */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        if (!isAdded) manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultLauncher = createResultLauncher()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = createBinding(inflater, container)
        _binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupViews()
        setupUi()
        bindContent()
        setupListeners()
        bindClickListeners()
        observeViewModel()
        observeViewModels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
