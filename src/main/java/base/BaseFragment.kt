package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base fragment that inflates its view binding, runs its set-up hooks once the view exists and
 * reports when it becomes visible to the user or hidden (resumed, not hidden, visible hint).
 *
 * Subclasses create their binding through one of [inflateBinding], [createBinding],
 * [createViewBinding], [onCreateViewBinding] or [getViewBinding]; each default falls through to
 * the next, so overriding any one of them is enough.
 */
abstract class BaseFragment<Binding : ViewBinding> : Fragment() {

    var _binding: Binding? = null

    val binding: Binding
        get() = _binding ?: throw IllegalStateException("binding used outside the view's lifetime")

    /** The binding while the view exists, null before it is created and after it is destroyed. */
    val realBinding: Binding?
        get() = _binding

    var isUserVisible = false
        private set

    open fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): Binding = createBinding(inflater, parent)

    open fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): Binding = createViewBinding(inflater, parent)

    open fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): Binding =
        onCreateViewBinding(inflater, container)

    open fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): Binding =
        getViewBinding(inflater, container)

    open fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): Binding =
        throw IllegalStateException("${javaClass.simpleName} creates no view binding")

    /** Set-up hooks, run in this order when the view has been created. */
    open fun initView() {}
    open fun initViews() {}
    open fun setupViews() {}
    open fun setupRecyclerView() {}
    open fun initListeners() {}
    open fun setupListeners() {}
    open fun initData() {}
    open fun observeData() {}
    open fun observeViewModel() {}
    open fun observeViewModels() {}
    open fun bindObservers() {}
    open fun setupObservers() {}

    /** Visibility hooks, called whenever the fragment becomes visible to the user or stops being so. */
    open fun onVisibleChanged(isVisible: Boolean) {}
    open fun onVisibilityChanged(isVisible: Boolean) {}
    open fun onUserVisibilityChanged(isVisible: Boolean) {}
    open fun onUserVisibleChanged(isVisible: Boolean) {}
    open fun setUserVisible(visible: Boolean) {}

    /** Whether the page loads its data only once it is first shown. */
    open fun isLazyLoad(): Boolean = false

    /** A full-screen ad covers this page / the cover is gone. */
    open fun onCoverShow() {}
    open fun onCoverHide() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val created = inflateBinding(inflater, container)
        _binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViews()
        setupViews()
        setupRecyclerView()
        initListeners()
        setupListeners()
        initData()
        observeData()
        observeViewModel()
        observeViewModels()
        bindObservers()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        updateUserVisible()
    }

    override fun onPause() {
        super.onPause()
        updateUserVisible(paused = true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateUserVisible()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        updateUserVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun updateUserVisible(paused: Boolean = false) {
        val visible = !paused && isResumed && !isHidden && userVisibleHint
        if (visible == isUserVisible) {
            return
        }
        isUserVisible = visible
        onVisibleChanged(visible)
        onVisibilityChanged(visible)
        onUserVisibilityChanged(visible)
        onUserVisibleChanged(visible)
        setUserVisible(visible)
    }
}
