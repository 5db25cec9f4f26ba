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
 * Dialog fragment of a typed view binding with an activity result launcher registered on
 * creation; the subclass sets up its views and observers itself ([setupViews], [observeViewModel]).
 */
abstract class BaseBindingDialogFragment<Binding : ViewBinding> : DialogFragment() {

    private var _binding: Binding? = null

    val binding: Binding
        get() = _binding!!

    var resultLauncher: ActivityResultLauncher<Intent>? = null

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): Binding

    open fun createActivityResultLauncher(): ActivityResultLauncher<Intent>? = null

    open fun setupViews() {
    }

    open fun observeViewModel() {
    }

    /** Shows the dialog unless it is already added or its host has saved its state. */
    fun showSafely(manager: FragmentManager, tag: String?) {
        if (isAdded || manager.isStateSaved) return
        show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultLauncher = createActivityResultLauncher()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = createViewBinding(inflater, container)
        _binding = created
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
