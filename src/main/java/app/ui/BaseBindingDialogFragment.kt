package app.ui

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
 * Dialog fragment showing the view binding its subclass creates: an activity result launcher is
 * registered on creation, the views are set up and the observers started once the view exists.
 */
abstract class BaseBindingDialogFragment : DialogFragment() {

    @JvmField
    var binding: ViewBinding? = null

    var resultLauncher: ActivityResultLauncher<Intent>? = null

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    open fun createActivityResultLauncher(): ActivityResultLauncher<Intent>? = null

    open fun setupViews() {
    }

    open fun setupObservers() {
    }

    open fun observeViewModel() {
    }

    /** Shows the dialog even after its host saved its state (the show is then not restored). */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        if (isAdded) return
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultLauncher = createActivityResultLauncher()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = createViewBinding(inflater, container)
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
