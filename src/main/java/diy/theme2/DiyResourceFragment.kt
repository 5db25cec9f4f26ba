/*
 * Base fragment for a grid of DIY resource tiles with a header view and a status page. It inflates
 * its own layout into a BgAiProgressBinding, builds a GridLayoutManager for the list, and passes
 * scroll events to a DiyItemListener taken from the host activity on resume. When enabled, it
 * observes ThemeConfigHolder with the view lifecycle and refreshes the header. Subclasses fill in
 * the adapter and observer hooks and must implement onViewStateReady and saveState, which the
 * final lifecycle overrides call.
 */
package diy.theme2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewConfigurationCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.zalrito.listeners.ThemeConfigHolder
import base.BaseFragment
import com.android.billingclient.api.ViewUtils
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.ai.data.DiyBgAiItem
import com.quaberia.diy.theme.ai.view.BgAiProgressHeaderView
import com.bralerix.ui.weiget.StatusPageView
import kotlin.math.abs
import ui.binding.BgAiProgressBinding

abstract class DiyResourceFragment : BaseFragment<BgAiProgressBinding>() {

  /**
   * Set from the host activity in onResume and cleared in onDestroy; while it is null, the scroll
   * callbacks do nothing.
   */
  var listener: DiyItemListener? = null
  /**
   * Column count returned by spanCount() unless a subclass overrides that method as well.
   */
  open val spanCount = 5
  /**
   * When false, setupObservers registers nothing and only refreshes the header once, and
   * onVisibilityChanged returns at once.
   */
  open val enabled = true
  /**
   * Pixel threshold for vertical scroll deltas in setupRecycler; onViewCreated replaces the
   * default 20 with the device's scaled hover slop.
   */
  protected var scrollSlop = 20

  companion object {
    const val UNUSED_FLAG = 0
  }

  /**
   * Checks the three required views in the order header, list, status page, and throws
   * NullPointerException naming the first one missing; the layout root must be a ConstraintLayout
   * or the cast throws.
   */
  final override fun createBinding(
    inflater: LayoutInflater, container: ViewGroup?
  ): BgAiProgressBinding {
    val rootView =
      inflater.inflate(R.layout.fragment_diy_resource, container, false)
    val headerHolder = ViewBindings.findChildViewById<BgAiProgressHeaderView>(rootView, R.id.headerView)
    if (headerHolder != null) {
      val contentHolder = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recyclerList)
      if (contentHolder != null) {
        val statusHolder = ViewBindings.findChildViewById<StatusPageView>(rootView, R.id.statusPage)
        if (statusHolder != null)
          return BgAiProgressBinding(
            rootView as ConstraintLayout,
            headerHolder,
            contentHolder,
            statusHolder
          )
        else {
          val resourceName = rootView.resources.getResourceName(R.id.statusPage)
          throw NullPointerException("Missing required view with ID: $resourceName")
        }
      } else {
        val resourceName = rootView.resources.getResourceName(R.id.recyclerList)
        throw NullPointerException("Missing required view with ID: $resourceName")
      }
    } else {
      val resourceName = rootView.resources.getResourceName(R.id.headerView)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
  }

  override fun setupObservers() {
    if (enabled) {
      ThemeConfigHolder.applyState.observe(
        viewLifecycleOwner
      ) { it ->
        if (it) {
          // Only true emissions of applyState refresh the header; false is ignored.
          ViewUtils.refresh(binding.headerView)
        }
      }

      // These observers are registered against viewLifecycleOwner, so they are bound to the view's
      // lifecycle rather than the fragment's.
      ThemeConfigHolder.selectedItem.observe(viewLifecycleOwner, HeaderStateUpdater(this))

      ThemeConfigHolder.progressState.observe(
        viewLifecycleOwner, ProgressUpdater(this)
      )

      binding.headerView.setOnClickListener {
        if (ViewUtils.cancelLogin(it, this)) return@setOnClickListener
      }
    } else {
      ViewUtils.refresh(binding.headerView)
    }
  }

  /**
   * Needs the binding, since it reads recyclerList. The layout manager is configured before it is
   * attached, and the adapter callback runs before the scroll listener is added.
   */
  fun setupRecycler(setupAdapter: (RecyclerView) -> Unit) {
    val layoutManager = GridLayoutManager(requireActivity(), spanCount())
    configureLayoutManager(layoutManager)
    binding.recyclerList.let {
      it.itemAnimator = null
      it.layoutManager = layoutManager
    }
    setupAdapter(binding.recyclerList)
    binding.recyclerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Each time scrolling comes to rest, the listener is told to cancel.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          listener?.onCancel()
        }
      }

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only downward content scrolls beyond the slop close: with a slop of 20, dy 25 calls
        // onClose, while dy -25 or 15 do nothing.
        if (abs(dy) > scrollSlop) {
          if (dy > 0) {
            listener?.onClose()
          }
        }
      }
    })
  }

  fun setRetryAction(retryListener: () -> Unit) {
    binding.statusPage.setRetryListener {
      retryListener.invoke()
    }
  }

  open fun configureLayoutManager(layoutManager: GridLayoutManager) {
  }

  /** Set-up hooks of the resource tabs: the list adapter, then the view model observers. */
  open fun setupAdapter() {
  }

  open fun initAdapter() {
  }

  open fun observeState() {
  }

  open fun initObservers() {
  }

  /**
   * Read by setupRecycler when it builds the GridLayoutManager.
   */
  open fun spanCount(): Int = spanCount

  /**
   * Hooks run in a fixed order: setupAdapter before initAdapter here, and observeState before
   * initObservers in observeData.
   */
  override fun initView() {
    setupAdapter()
    initAdapter()
  }

  override fun observeData() {
    observeState()
    initObservers()
  }

  override fun onDestroy() {
    listener = null
    super.onDestroy()
  }

  /**
   * Re-reads the host on each resume, so a listener is present only if the activity implements
   * DiyItemListener.
   */
  final override fun onResume() {
    super.onResume()
    if (activity is DiyItemListener) {
      listener = activity as DiyItemListener
    }
  }

  final override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    saveState(outState)
  }

  /**
   * The slop is set before onViewStateReady, so subclass setup and all later scroll events use the
   * device value.
   */
  final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val dimensionPixelOffset =
      ViewConfigurationCompat.getScaledHoverSlop(ViewConfiguration.get(requireContext()))
    scrollSlop = dimensionPixelOffset
    onViewStateReady(savedInstanceState = savedInstanceState)
  }

  /**
   * Hide events and disabled fragments are ignored. The header is refreshed when no item is
   * selected, or when the selected item is marked selected or has status 4 or 0; a selected value
   * of another type makes the cast throw.
   */
  final override fun onVisibilityChanged(visible: Boolean) {
    if (!visible || !enabled) return

    (ThemeConfigHolder.selectedItem.value as DiyBgAiItem?)?.let { selectedItem ->
      if (selectedItem.isSelected || selectedItem.status == 4 || selectedItem.status == 0) {
        ViewUtils.refresh(binding.headerView)
      }
    } ?: run {
      ViewUtils.refresh(binding.headerView)
    }
  }

  abstract fun onViewStateReady(savedInstanceState: Bundle?)

  abstract fun saveState(bundle: Bundle)
}
