/*
 * Shows a grid of button effects from DiyEffectViewModel and reports the chosen one to listener.
 * Clicking an item with a selected drawable but no effectPath marks it selected at once, then asks
 * the view model to download it. The selection LiveData then confirms the key and notifies the
 * listener, or clears every selected item on failure. The selected key is saved in the bundle and
 * re-applied with post after the list is emitted again.
 */
package app.diy.effect

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.utils.fragmentFactory
import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import com.bralerix.data.model.LoadingViewItem
import diy.theme.DiyThemeTracker
import diy.theme2.DiyResourceFragment

class DiyEffectFragment : DiyResourceFragment() {

    companion object {
        fun newInstance() = DiyEffectFragment()
    }

    private val viewModel: DiyEffectViewModel by viewModels {
        this.fragmentFactory()
    }

    private lateinit var effectAdapter: EffectAdapter

    /**
     * Key of the effect selected before state was saved, set in onViewStateReady; empty means
     * nothing to restore.
     */
    private var lastSelectItemId: String = ""

    override fun bindObservers() {
        super.bindObservers()
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.statusPage.setLoadingVisible(it)
        }
        viewModel.empty.observe(viewLifecycleOwner) {
            binding.statusPage.setErrorVisible(it)
        }
        // The whole list is replaced and a LoadingViewItem(false) is appended as the last row, so
        // notifyDataSetChanged redraws everything.
        viewModel.effectItems.observe(viewLifecycleOwner) {
            effectAdapter.items.clear()
            effectAdapter.items.addAll(it)
            effectAdapter.items.add(LoadingViewItem(false))
            effectAdapter.notifyDataSetChanged()

            // Restore runs on every effectItems emission while lastSelectItemId is non-empty,
            // deferred with post so the adapter has taken the new items first.
            if (lastSelectItemId.isNotEmpty()) {
                // 恢复上次选中的 effect
                binding.recyclerList.post {
                    effectAdapter.setSelectedKey(lastSelectItemId)
                    listener?.onEffectSelected(effectAdapter.getSelectedItem())
                }
            }

        }
        // The pair is (effect key, download and unzip succeeded); the listener is told only on
        // success.
        viewModel.selection.observe(viewLifecycleOwner) {
            val selectItemId = it.first
            if (it.second) {
                effectAdapter.setSelectedKey(selectItemId)
                listener?.onEffectSelected(effectAdapter.getSelectedItem())
            } else {
                // 下载失败，取消选中状态
                val changedPositions = ArrayList<Int>()
                effectAdapter.items.forEachIndexed { index, adapterItem ->
                    if (adapterItem is ButtonEffectItem && adapterItem.selected) {
                        changedPositions.add(index)
                        adapterItem.applied = false
                        adapterItem.selected = false
                    }
                }
                changedPositions.forEach { position ->
                    if (position >= 0) {
                        effectAdapter.notifyItemChanged(position)
                    }
                }
            }
        }
        // fetchEffects only ever sets empty to true, so retry must hide the error page itself
        // before refetching.
        setRetryAction {
            viewModel.empty.value = false
            viewModel.fetchEffects()
        }
    }

    override fun setupAdapter() {
        val context = requireActivity()
        effectAdapter = EffectAdapter(context)
        // Clicks are dropped while a download runs, so at most one item waits on a download at a
        // time.
        effectAdapter.onItemClick = { item ->
            if (!viewModel.isDownloading) {
                DiyThemeTracker.trackResourceSelect(
                    4,
                    "",
                    item.content ?: ""
                )
                when {
                    // Example: item 3 is selected and item 7 is clicked. Item 3 is cleared, item 7
                    // is marked selected but not applied, both rows are redrawn, and the download
                    // starts.
                    item.selectedDrawableRes != 0 && TextUtils.isEmpty(item.effectPath) -> {
                        // 需要先下载，先切换选中状态
                        val lastSelectPositions = ArrayList<Int>()
                        val newSelectPositions = ArrayList<Int>()
                        effectAdapter.items.forEachIndexed { index, adapterItem ->
                            if (adapterItem is ButtonEffectItem) {
                                if (adapterItem.selected) {
                                    lastSelectPositions.add(index)
                                    adapterItem.applied = false
                                    adapterItem.selected = false
                                }
                                if (adapterItem.key == item.key) {
                                    newSelectPositions.add(index)
                                    adapterItem.applied = false
                                    adapterItem.selected = true
                                }
                            }
                        }
                        lastSelectPositions.forEach { position ->
                            if (position >= 0) {
                                effectAdapter.notifyItemChanged(position)
                            }
                        }
                        newSelectPositions.forEach { position ->
                            if (position >= 0) {
                                effectAdapter.notifyItemChanged(position)
                            }
                        }
                        viewModel.downloadEffectItem(item)
                    }

                    else -> {
                        // 无需下载，直接选中
                        effectAdapter.setSelectedKey(item.key)
                        // Items already on disk, or with no selected drawable, are selected and
                        // reported right away.
                        listener?.onEffectSelected(item)
                    }
                }
            }
        }
        setEffectListView()
    }

    private fun setEffectListView() {
        setupRecycler {
            it.adapter = effectAdapter
        }
    }

    /**
     * Rows with view type 1 or 2 take all spanCount spans, so they fill the row; every other item
     * takes one cell.
     */
    override fun configureLayoutManager(manager: GridLayoutManager) {
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (effectAdapter.getItemViewType(position)) {
                    1, 2 -> spanCount
                    else -> 1
                }
            }
        }
    }

    /**
     * An empty string is stored when nothing is selected, which onViewStateReady reads back as "no
     * restore".
     */
    override fun saveState(outState: Bundle) {
        outState.putString(
            "last_select_item_id", effectAdapter.getSelectedItem()?.key ?: ""
        )
    }

    override fun onViewStateReady(bundle: Bundle?) {
        // A null bundle on a fresh start leaves the key empty.
        lastSelectItemId = bundle?.getString("last_select_item_id", "") ?: ""
    }
}
