/*
 * Shows a grid of DIY button styles from DiyButtonViewModel. When a style is tapped, it downloads,
 * unpacks and parses that style, then passes it to the listener. Observers copy the loading and
 * empty flags onto the status page, refill the adapter from buttonListData, and handle
 * buttonResultData by either marking the item as downloaded or clearing every spinner. The tap
 * handler and the view model share the initialized flag. It is set before the download coroutine
 * starts and cleared after the result is posted, so taps made during a download are ignored. The
 * selected key is saved in the instance state and selected again after the next list refresh.
 */
package diy.button.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.utils.fragmentFactory
import com.quaberia.diy.theme.res.button.model.ButtonInfo
import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import com.quaberia.diy.theme.res.button.model.LoadButtonResult
import com.bralerix.data.model.LoadingViewItem
import diy.theme.DiyThemeTracker
import diy.theme2.DiyResourceFragment
import diy.theme2.ResDownloader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiyButtonFragment : DiyResourceFragment() {
    private val viewModel by viewModels<DiyButtonViewModel> { fragmentFactory() }
    private lateinit var buttonAdapter: DiyButtonAdapter
    /**
     * Set only from saved state in onViewStateReady and never cleared, so every later list
     * delivery selects it again. Empty means there is nothing to restore.
     */
    private var lastSelectId: String = ""

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.loadingData.observe(viewLifecycleOwner) { binding.statusPage.isLoadingVisible = it }
        viewModel.emptyData.observe(viewLifecycleOwner) { binding.statusPage.isErrorVisible = it }
        // The list is rebuilt in full with a LoadingViewItem(false) as the last row, so adapter
        // positions match list indices plus one trailing row that is not a button.
        viewModel.buttonListData.observe(viewLifecycleOwner) { data ->
            buttonAdapter.items.clear()
            buttonAdapter.items.addAll(data.orEmpty())
            buttonAdapter.items.add(LoadingViewItem(false))
            buttonAdapter.notifyDataSetChanged()
            if (lastSelectId.isNotEmpty()) {
                // Selection is queued on the list's message queue so it runs after the full data
                // change has been handled.
                binding.recyclerList.post {
                    buttonAdapter.selectItem(lastSelectId)
                }
            }
        }
        viewModel.buttonResultData.observe(viewLifecycleOwner) { result ->
            if (result.hasSuccess) {
                // On success the item is updated with the parsed info. The adapter's current
                // selection, which may be null, is then forwarded.
                buttonAdapter.updateItem(result.itemId, true, result.info)
                val selectedButtonItem = buttonAdapter.selectedItem()
                listener?.onButtonSelected(selectedButtonItem)
            } else {
                // On failure, every item still showing a spinner is reset to unselected and not
                // loading, and only those rows are redrawn.
                val loadingPositions = mutableListOf<Int>()
                buttonAdapter.items.withIndex().forEach { (index, item) ->
                    if (item is DiyButtonItem) {
                        if (item.hasLoading) {
                            loadingPositions.add(index)
                            item.hasSelect = false
                            item.hasLoading = false
                        }
                    }
                }
                loadingPositions.forEach {
                    if (it >= 0) {
                        buttonAdapter.notifyItemChanged(it)
                    }
                }
            }
        }
        // The empty flag is cleared before fetching so the error page hides while the new request
        // runs.
        setRetryAction {
            viewModel.empty.value = false
            viewModel.fetchButton()
        }
    }

    override fun setupAdapter() {
        buttonAdapter = DiyButtonAdapter(requireActivity())
        with(buttonAdapter) {
            onItemClick = { curData ->
                if (!viewModel.initialized) {
                    DiyThemeTracker.instance.trackResourceSelect(DiyButtonFragment.TYPE_BUTTON, "", curData.title)
                    // Items with status 1 are applied directly, with no download.
                    if (curData.status == 1) {
                        buttonAdapter.updateItem(curData.key, false, null)
                        listener?.onButtonSelected(curData)
                    } else {
                        // Two sets of rows are redrawn: the row that had the old spinner and the
                        // tapped row. For example, a spinner at index 3 and a tap at index 5
                        // redraw positions 3 and 5.
                        val loadingPositions = mutableListOf<Int>()
                        val selectedPositions = mutableListOf<Int>()
                        buttonAdapter.items.withIndex().forEach { (index, item) ->
                            if (item is DiyButtonItem) {
                                if (item.hasLoading) {
                                    loadingPositions.add(index)
                                    item.hasSelect = false
                                    item.hasLoading = false
                                }
                                if (item.key == curData.key) {
                                    selectedPositions.add(index)
                                    item.hasSelect = false
                                    item.hasLoading = true
                                }
                            }
                        }
                        loadingPositions.forEach {
                            if (it >= 0) {
                                buttonAdapter.notifyItemChanged(it)
                            }
                        }
                        selectedPositions.forEach {
                            if (it >= 0) {
                                buttonAdapter.notifyItemChanged(it)
                            }
                        }
                        viewModel.run {
                            if (!initialized) {
                                // styleKey holds the download URL passed to
                                // ResDownloader.downloadFile below.
                                styleKey = curData.downloadUrl
                                initialized = true
                                // Download the zip, unpack it, then parse the button info and publish the result
                                viewModelScope.launch {
                                    var isSuccess = false
                                    var singleInfo: ButtonInfo? = null
                                    val buttonId = curData.key
                                    // The archive is stored as "<key>.zip" in getButtonDir().
                                    // Unzipping runs only if the download reports success.
                                    val file = File(getButtonDir(), "$buttonId.zip")
                                    isSuccess = ResDownloader.downloadFile(styleKey, file)
                                    if (isSuccess) {
                                        isSuccess = withContext(Dispatchers.IO) {
                                            unzipButton(curData)
                                        }
                                    }

                                    if (isSuccess) {
                                        singleInfo = withContext(Dispatchers.Default) {
                                            var info: ButtonInfo? = null
                                            try {
                                                // ButtonInfo is read from the directory named by the
                                                // key. Any exception leaves info null while
                                                // isSuccess stays true, so a successful result can
                                                // carry null info.
                                                info = ButtonInfo(File(getButtonDir(), curData.key))
                                            } catch (e: Exception) {
                                            }
                                            info
                                        }
                                        // The parsed info is also copied onto the matching item in
                                        // the view model's own list.
                                        val buttonList = buttonList.value
                                        buttonList?.run {
                                            for (item in this) {
                                                if (item is DiyButtonItem) {
                                                    if (item.key == curData.key) {
                                                        item.buttonInfo = singleInfo
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Posting this value fires the buttonResultData observer
                                    // above. isSuccess is false if either the download or the
                                    // unzip failed.
                                    buttonResult.value = LoadButtonResult(
                                        buttonId,
                                        isSuccess,
                                        singleInfo,
                                    )
                                    // Cleared only after the result is posted, so taps stay
                                    // blocked for the whole download, unzip and parse.
                                    initialized = false
                                }
                            }
                        }

                    }
                }
            }
        }

        setupRecycler { list ->
            list.adapter = buttonAdapter
        }
    }

    override fun configureLayoutManager(manager: GridLayoutManager) {
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // View types 0, 2 and 3 fill the whole row. Every other type takes one cell, so with a
            // spanCount of 4, four buttons share a row.
            override fun getSpanSize(position: Int): Int {
                return when (buttonAdapter.getItemViewType(position)) {
                    0,
                    2,
                    3,
                    -> spanCount

                    else -> 1
                }
            }
        }
    }

    override fun saveState(outState: Bundle) {
        // Stores the selected key, or an empty string when nothing is selected, so
        // onViewStateReady can restore it.
        outState.putString(
            LAST_SELECT_ID,
            buttonAdapter.selectedItem()?.key ?: ""
        )
    }

    override fun onViewStateReady(savedInstanceState: Bundle?) {
        lastSelectId = savedInstanceState?.getString(LAST_SELECT_ID, "") ?: ""
    }

    companion object {
        private const val TYPE_BUTTON = 1
        private const val LAST_SELECT_ID = "last_select_id"

        /**
         * Creates a fragment with no arguments. Its state comes only from the saved instance
         * state.
         */
        fun newInstance() = DiyButtonFragment()
    }

}
