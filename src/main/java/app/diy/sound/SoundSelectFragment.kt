/*
 * Shows a four-column grid of DIY theme sounds fed by DiySoundViewModel's LiveData, and reports
 * each chosen sound to the fragment's listener. Observers set up in initObservers fill the
 * adapter, toggle the loading and error views, and react to download results. The click handler
 * from initAdapter either selects an item at once or marks it as downloading and asks the view
 * model to fetch it. The selected sound's name is written in saveState and read back in
 * onViewStateReady, so the next load can scroll to it.
 */
package app.diy.sound

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.sound4.SoundManager
import app.utils.fragmentFactory
import com.quaberia.diy.theme.res.sound.model.DiySoundItem
import com.bralerix.data.model.LoadingViewItem
import diy.theme.DiyThemeTracker
import diy.theme2.DiyResourceFragment

class SoundSelectFragment : DiyResourceFragment() {
    private val viewModel: DiySoundViewModel by viewModels { fragmentFactory() }
    private lateinit var soundAdapter: SoundAdapter
    /**
     * Name of the sound to scroll to once items arrive; it stays empty when there is nothing to
     * restore, and then no scroll happens.
     */
    private var lastSelectName = ""

    override fun initObservers() {
        super.initObservers()
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            binding.statusPage.loadingVisible = loading
        })
        viewModel.empty.observe(viewLifecycleOwner, Observer { empty ->
            binding.statusPage.errorVisible = empty
        })
        viewModel.soundItemsLiveData.observe(viewLifecycleOwner, Observer { soundItems ->
            soundAdapter.apply {
                // The list is fully replaced and a LoadingViewItem(false) is appended, so the
                // adapter holds one entry more than soundItems.
                items.clear()
                items.addAll(soundItems)
                items.add(LoadingViewItem(false))
                notifyDataSetChanged()
                if (lastSelectName.isNotEmpty()) {
                    // Scroll to selected element
                    binding.recyclerList.post {
                        var itemAnchorIndex = -1
                        items.forEachIndexed { index, i ->
                            if (i is DiySoundItem && i.sound.name == lastSelectName) {
                                itemAnchorIndex = index
                                return@forEachIndexed
                            }
                        }
                        if (itemAnchorIndex >= 0) {
                            (binding.recyclerList.layoutManager as GridLayoutManager).scrollToPositionWithOffset(itemAnchorIndex, 0)
                        }
                    }
                }
            }
        })
        // The event pair is (sound name, success). On success the named sound is selected and the
        // adapter's selected item goes to the listener; on failure every item still flagged as
        // downloading is unselected, cleared and redrawn.
        viewModel.downloadEvent.observe(viewLifecycleOwner, Observer { event ->
            val name = event.first
            val status = event.second
            if (status) {
                soundAdapter.selectSoundByName(name)
                notifySoundSelected(soundAdapter.findSelectedItem())
            } else {
                val deselectIndices = ArrayList<Int>()
                soundAdapter.items.forEachIndexed { index, i ->
                    if (i is DiySoundItem) {
                        val sound = i.sound
                        if (sound.isDownloading) {
                            deselectIndices.add(index)
                            sound.isSelect = false
                            sound.isDownloading = false
                        }
                    }
                }
                deselectIndices.forEach { index ->
                    if (index >= 0) {
                        soundAdapter.notifyItemChanged(index)
                    }
                }
            }
        })
        // emptyState is reset before fetching, so the retry starts from a non-empty state.
        setRetryAction {
            viewModel.emptyState.value = false
            viewModel.fetchSounds()
        }
    }

    override fun initAdapter() {
        soundAdapter = SoundAdapter(requireActivity())
        soundAdapter.onItemClick = { soundItem ->
            val sound = soundItem.sound
            // If downloading, others do nothing
            if (!viewModel.downloading) {
                DiyThemeTracker.trackResourceSelect(
                    2,
                    "",
                    sound.title ?: ""
                )
                // Type 5 sounds go through a download unless SoundManager reports them as already
                // downloaded; every other type is selected directly.
                if (sound.type == 5) {
                    if (SoundManager.getInstance().isDownloaded(sound)) {
                        soundAdapter.selectSoundByName(sound.name ?: "")
                        notifySoundSelected(soundItem)
                    } else {
                        // Any earlier in-progress flag is cleared and the tapped sound is marked
                        // downloading but not selected. The changed rows are redrawn before
                        // startDownloadSound, and downloadEvent later completes or cancels the
                        // selection.
                        val deselectIndices = ArrayList<Int>()
                        val selectIndices = ArrayList<Int>()
                        soundAdapter.items.forEachIndexed { index, item ->
                            if (item is DiySoundItem) {
                                val preSelect = item.sound
                                if (preSelect.isDownloading) {
                                    deselectIndices.add(index)
                                    preSelect.isSelect = false
                                    preSelect.isDownloading = false
                                }
                                if (preSelect.name == sound.name) {
                                    selectIndices.add(index)
                                    preSelect.isSelect = false
                                    preSelect.isDownloading = true
                                }
                            }
                        }
                        deselectIndices.forEach { index ->
                            if (index >= 0) {
                                soundAdapter.notifyItemChanged(index)
                            }
                        }
                        selectIndices.forEach { index ->
                            if (index >= 0) {
                                soundAdapter.notifyItemChanged(index)
                            }
                        }
                        viewModel.startDownloadSound(sound)
                    }
                } else {
                    soundAdapter.selectSoundByName(sound.name ?: "")
                    notifySoundSelected(soundItem)
                }
            }
        }
        setupRecycler { recyclerList ->
            recyclerList.adapter = soundAdapter
        }
    }

    override fun saveState(outState: Bundle) {
        // An empty string is stored when no item is selected, under the same key that
        // onViewStateReady reads.
        val selected = soundAdapter.findSelectedItem()?.sound?.name ?: ""
        outState.putString("last_select_item_name", selected)
    }

    /**
     * Nothing is reported when listener is null.
     */
    fun notifySoundSelected(soundItem: DiySoundItem?) {
        listener?.onSoundSelected(soundItem)
    }

    override fun configureLayoutManager(manager: GridLayoutManager) {
        // Items of view type 1 or 2 fill a whole row of spanCount() columns; every other item
        // takes one cell, giving four cells per row.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (soundAdapter.getItemViewType(position)) {
                    1, 2 -> spanCount()
                    else -> 1
                }
            }
        }
    }

    override fun spanCount(): Int {
        return 4
    }

    companion object {
        fun newInstance() = SoundSelectFragment()
    }
    override fun onViewStateReady(bundle: Bundle?) {
        // A missing bundle or key leaves lastSelectName empty, so the list is not scrolled after
        // loading.
        lastSelectName = bundle?.getString("last_select_item_name", "") ?: ""
    }
}
