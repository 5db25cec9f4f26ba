/*
 * Shows a grid of fonts and lets the user pick one, downloading the font first when it is not yet
 * on the device. A click on a downloaded font selects it and tells the listener at once. Otherwise
 * the clicked item is marked loading, any earlier loading item is cleared, and the view model
 * downloads the font. The result comes back through downloadResultLiveData, which moves the
 * selection, updates the matching font's info and notifies the listener. The selected position is
 * saved in the state bundle and reapplied once the next font list arrives.
 */
package app.diy.font

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.quaberia.diy.theme.res.font.model.DiyFontInfoItem
import com.bralerix.data.model.LoadingViewItem
import app.utils.fragmentFactory
import kotlinx.coroutines.launch
import diy.theme2.DiyResourceFragment
import diy.theme.DiyThemeTracker

class FontSelectFragment : DiyResourceFragment() {

    /**
     * Assigned in setupAdapter; the observers, the span lookup and saveState all read it, so
     * calling any of them earlier throws.
     */
    private lateinit var fontAdapter: FontAdapter

    private val viewModel by viewModels<DiyFontViewModel> { fragmentFactory() }

    /**
     * Position read from the saved bundle, or -1 when there is none; it is applied once to the
     * next font list and then reset to -1.
     */
    private var lastSelectPosition = -1

    override fun setupAdapter() {
        val activity = requireActivity()
        fontAdapter = FontAdapter(activity).apply {
            // Clicks are ignored while a download is in progress, so only one font downloads at a
            // time.
            onItemClick = { item, position ->
                val viewModel = viewModel

                if (!viewModel.isDownloading) {
                    val fontInfo = item.info
                    val font = fontInfo.font
                    DiyThemeTracker.trackResourceSelect(3, "", font?.fontName)

                    // A font already on the device is selected without a download.
                    if (fontInfo.isDownloaded()) {
                        selectItem(position)
                        listener?.onFontSelected(item)
                    } else {
                        // positions collects items still loading from an earlier click, and
                        // positions2 collects the clicked item; both are redrawn after their flags
                        // change. For example, if item 4 was loading and item 7 is clicked, item 4
                        // loses its loading state, item 7 gains it, and both rows are redrawn.
                        val positions = mutableListOf<Int>()
                        val positions2 = mutableListOf<Int>()
                        items.forEachIndexed { index, it ->
                            if (it is DiyFontInfoItem) {
                                if (it.isLoading) {
                                    positions.add(index)
                                    it.isSelect = false
                                    it.isLoading = false
                                }

                                if (index == position) {
                                    positions2.add(index)
                                    it.isSelect = false
                                    it.isLoading = true
                                }
                            }
                        }

                        positions.forEach {
                            if (it >= 0) {
                                notifyItemChanged(it)
                            }
                        }

                        positions2.forEach {
                            if (it >= 0) {
                                notifyItemChanged(it)
                            }

                        }

                        // fontKey and isDownloading are set before the coroutine starts, so a
                        // second click during the download is rejected by the check above.
                        if (!viewModel.isDownloading) {
                            item.info.font?.let {
                                viewModel.fontKey = (it.downloadUrl)
                                viewModel.isDownloading = (true)

                                // The download runs in the view model's scope rather than in this
                                // fragment's scope.
                                viewModel.viewModelScope.launch {
                                    viewModel.downloadFont(it)
                                }
                            }
                        }
                    }
                }
            }
        }

        setupRecycler { recycler ->
            recycler.adapter = fontAdapter
        }
    }

    override fun observeState() {
        super.observeState()

        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            binding.statusPage.setLoadingVisible(it)
        }

        viewModel.emptyStateLiveData.observe(viewLifecycleOwner) {
            binding.statusPage.setErrorVisible(it)
        }

        // Each new list replaces all adapter items, a LoadingViewItem is appended at the end, and
        // the whole list is redrawn.
        viewModel.fontListLiveData.observe(viewLifecycleOwner) { fontList ->
            fontAdapter.items.clear()
            fontAdapter.items.addAll(fontList)
            fontAdapter.items.add(LoadingViewItem(false))
            fontAdapter.notifyDataSetChanged()
            if (lastSelectPosition != -1) {
                // The restore is deferred with post so it runs after the data change has been
                // handled.
                binding.recyclerList.post {
                    fontAdapter.selectItem(lastSelectPosition)
                    lastSelectPosition = -1
                }
            }
        }

        viewModel.downloadResultLiveData.observe(
            viewLifecycleOwner,
        ) {
            val font = it.font

            // 如果下载成功，更新字体到 state
            if (it.hasSuccess) {
                // The previously selected item is deselected and the loading item becomes
                // selected. The item whose fontKey matches the result gets status 2 and the
                // downloaded font, and every font item loses its loading flag.
                val positions = mutableListOf<Int>()
                val positions2 = mutableListOf<Int>()
                fontAdapter.items.forEachIndexed { index, item ->
                    if (item is DiyFontInfoItem) {
                        val fontInfo = item.info

                        if (item.isSelect) {
                            positions.add(index)
                            item.isSelect = false
                        }

                        if (item.isLoading) {
                            positions.add(index)
                            item.isSelect = true
                        }

                        if (fontInfo.font?.fontKey == font.fontKey) {
                            fontInfo.setStatus(2)
                            fontInfo.updateFontForInfo(font)

                            positions2.add(index)
                        }
                        item.isLoading = false
                    }
                }

                positions.forEach {
                    if (it >= 0) {
                        fontAdapter.notifyItemChanged(it)
                    }
                }

                positions2.forEach {
                    if (it >= 0) {
                        fontAdapter.notifyItemChanged(it)
                    }
                }

                // This finds the first item with the downloaded fontKey; if no item matches, the
                // observer returns without notifying the listener.
                var fontItem: DiyFontInfoItem? = null
                for (item in fontAdapter.items) {
                    if (item !is DiyFontInfoItem) continue

                    val info = item.info
                    if (info.font?.fontKey == font.fontKey) {
                        fontItem = item
                        break
                    }
                }

                // 通知外部字体已更新
                listener?.onFontSelected(fontItem ?: return@observe)
            } else {
                // On failure only the loading item is reset, so the earlier selection stays
                // unchanged.
                val positions = mutableListOf<Int>()
                fontAdapter.items.forEachIndexed { index, item ->
                    if (item is DiyFontInfoItem) {
                        if (item.isLoading) {
                            positions.add(index)
                            item.isSelect = false
                            item.isLoading = false
                        }
                    }
                }

                positions.forEach {
                    if (it >= 0) {
                        fontAdapter.notifyItemChanged(it)
                    }
                }
            }
        }

        setRetryAction {
            viewModel.retry()
        }
    }

    override fun configureLayoutManager(manager: GridLayoutManager) {
        // Items of view type 1 or 2 take the full row; every other item takes one cell.
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (fontAdapter.getItemViewType(position)) {
                    1, 2 -> spanCount
                    else -> 1
                }
            }
        })
    }

    override fun onViewStateReady(savedInstanceState: Bundle?) {
        // This reads the value written by saveState and falls back to -1 when there is no bundle
        // or no key.
        lastSelectPosition = savedInstanceState?.getInt("last_select_font_position", -1) ?: -1
    }

    override fun saveState(outState: Bundle) {
        // indexOfFirst gives -1 when no font is selected, which onViewStateReady treats as nothing
        // to restore.
        val lastSelectPosition = fontAdapter.items.indexOfFirst { it is DiyFontInfoItem && it.isSelect }
        outState.putInt("last_select_font_position", lastSelectPosition)
    }

    companion object {
        fun newInstance() = FontSelectFragment()
    }
}
