/*
 * Dialog that lets the user choose items from the view model's wall list before confirming. Its
 * view model is scoped to the activity, so selection state is shared with the item listener and
 * the host screen. Changes to selectCount drive refreshSelectState, which dims or enables the
 * start button and redraws the list. initViews builds the two-row adapter, wires the start button
 * to confirm and dismiss, ties the ad container to the ad cover and shows the unlock ad.
 */
package app.selledor.settings

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import adplacement.AdPlacements
import app.selledor.viewmodel.SelleDorViewModel
import app.selledor.ui.SelleDorPopAdapter
import selledor.SelleDorSelectItem
import base.BindingDialogFragment
import com.android.billingclient.api.t
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.plugin.ad.AdCoverManager
import common.Event
import common.onClick
import ui.binding.HorizontalListBinding
import track.EventTracker

class SelleDorUnlockDialog : BindingDialogFragment<ViewBinding>() {
    val viewModel: SelleDorViewModel by activityViewModels()
    val adapter = SelleDorPopAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_auto_wall_unlock, container, false)
        // The inflated view is bound as HorizontalListBinding, and the other methods cast binding
        // back to that type.
        return HorizontalListBinding.bind(view)
    }


    override fun initObservers() {
        viewModel.selectCount.observe(this) {
            refreshSelectState()
        }
    }

    override fun initViews() {
        adapter.listener = SelleDorItemListener(this)
        (binding!! as HorizontalListBinding).rvWall.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@SelleDorUnlockDialog.adapter
        }
        viewModel.wallItems.value?.let {
            adapter.apply {
                val items = it
                // Two rows are built from the same items. The first (flag true) is enabled only
                // while at least one item is unselected: with 3 of 3 selected it is disabled. The
                // second uses flag false.
                val firstItem = SelleDorSelectItem(items, true).apply {
                    enabled = items.count { item -> item.isSelect } != items.size
                }
                val secondItem = SelleDorSelectItem(items, false)
                this@apply.items.clear()
                this@apply.items.add(firstItem)
                this@apply.items.add(secondItem)
                notifyDataSetChanged()
            }
        }

        refreshSelectState()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (binding!! as HorizontalListBinding).tvSelectTip.setLines(1)
        }

        (binding!! as HorizontalListBinding).tvStart.onClick {
            viewModel.confirmSelection()
            viewModel.confirmEvent.value = Event(true)
            dismissAllowingStateLoss()
        }

        AdCoverManager.addObserver2(viewLifecycleOwner, AdCoverListener(this))
        // The ad is shown only while the fragment is attached to an activity.
        activity?.let { a -> AdPlacements.unlockAd.show((binding!! as HorizontalListBinding).adContainer, a) }
    }

    fun refreshSelectState() {
        val itemCount = viewModel.selectCount.value ?: 0
        (binding!! as HorizontalListBinding).apply {
            // The start button looks active only with more than one selection: a count of 2 gives
            // alpha 1, while 1 or 0 gives 0.5.
            if (itemCount > 1) {
                tvStart.alpha = 1F
                llSelectTip.t()
            } else {
                tvStart.alpha = 0.5F
            }
        }

        if (adapter.itemCount > 0) {
            // With nothing selected, the first row is re-enabled; in every case the list is
            // redrawn.
            if (itemCount <= 0) {
                adapter.items.firstOrNull()?.run {
                    enabled = true
                }
                adapter.notifyDataSetChanged()
            } else {
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.KeyboardUnlockDialog)
        EventTracker.trackEvent("selledor", "select_show", viewModel.trackExtra())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post { }
    }
}
