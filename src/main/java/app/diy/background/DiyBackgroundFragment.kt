/*
 * Shows a grid of DIY keyboard background choices and reports the chosen image to the host through
 * listener.onBgSelected. The choices are gallery and camera action tiles, downloadable
 * backgrounds, the current theme and AI-styled items. Taps reach the adapter's itemClickListener
 * or ResultCallback. An item that is already selected and has a local image is reported at once;
 * any other item shows a loading tile and is handed to BackgroundViewModel, whose downloadData,
 * saveData and stateData results come back through the observers set in observeViewModel. A picked
 * photo goes either straight to the host or, when isPendingApply is set, to AiChooseStyleActivity.
 * lastSelectUrl and lastSelectLocalPath carry the selected downloaded item across saved state so
 * it can be re-applied after the list reloads.
 */
package app.diy.background

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.y_2
import com.ikeyboard.theme.zombie.skull.R
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.quaberia.diy.theme.ai.AiChooseStyleActivity
import com.quaberia.diy.theme.ai.data.DiyBgAiItem
import com.quaberia.diy.theme.res.bg.model.BackgroundActionItem
import com.quaberia.diy.theme.res.bg.model.BackgroundCurrentThemeItem
import com.quaberia.diy.theme.res.bg.model.DiyBackgroundItem
import com.quaberia.diy.theme.res.bg.model.DiyBgSelectItem
import app.zalrito.listeners.ThemeConfigHolder
import diy.theme2.DiyResourceFragment
import diy.theme.DiyPermissions
import diy.theme.DiyThemeTracker
import app.utils.fragmentFactory
import imagepicker.ImagePicker
import launcher.ActivityLauncher
import track.EventTracker
import track.toBundle
import kotlin.math.abs

class DiyBackgroundFragment : DiyResourceFragment() {

    /**
     * The view model is scoped to this fragment and built through fragmentFactory().
     */
    private val viewModel: BackgroundViewModel by viewModels {
        fragmentFactory()
    }

    /**
     * Created in observeViewModel. Until then, openCamera and openGallery do nothing because both
     * go through photoPicker?.let. Its listener is cleared in onDestroy.
     */
    private var photoPicker: ImagePicker? = null
    /**
     * The eventData observer checks isInitialized before touching it, so that observer is safe to
     * run before setupRecyclerView.
     */
    private lateinit var backgroundAdapter: DiyBackgroundAdapter

    /**
     * Both are restored in onViewStateReady, and both must be non-empty before the itemsData
     * observer re-applies the saved image.
     */
    private var lastSelectUrl = ""
    private var lastSelectLocalPath = ""

    override fun setupRecyclerView() {
        // This may be null, since newInstance accepts a null current theme and stores it under
        // this key.
        val arg = arguments?.getParcelable<BackgroundCurrentThemeItem>(KEY_CURRENT_THEME_ITEM)
        viewModel.currentThemeItem = arg

        val context = requireActivity()
        backgroundAdapter = DiyBackgroundAdapter(context).apply {
            itemClickListener = {
                when (it) {
                    is BackgroundActionItem -> {
                        // Action type 0 opens the gallery and type 1 the camera, and any other
                        // type does nothing. Both clear isPendingApply so the picked photo is
                        // selected directly instead of being sent to the AI style screen.
                        when (it.type) {
                            0 -> {
                                viewModel.isPendingApply = false
                                openGallery()
                                EventTracker.dispatchEvent(
                                    1,
                                    "diy_theme_page",
                                    "photo_click",
                                    DiyThemeTracker.basePageSpec().toBundle()
                                )
                            }
                            1 -> {
                                viewModel.isPendingApply = false
                                openCamera()
                                EventTracker.dispatchEvent(
                                    1,
                                    "diy_theme_page",
                                    "camera_click",
                                    DiyThemeTracker.basePageSpec().toBundle()
                                )
                            }
                        }
                    }
                    is DiyBackgroundItem -> run {
                        // While the view model is busy, taps on downloadable items are ignored
                        // entirely, tracking included.
                        if (viewModel.isBusy) {
                            return@run
                        }

                        DiyThemeTracker.trackResourceSelect(
                            0,
                            it.groupTitle,
                            it.title,
                        )

                        // An already selected item with a downloaded file is re-sent to the host
                        // without downloading again. A null resourceURL is sent as an empty
                        // string.
                        if (it.hasSelect && it.imageLocalUri.isNotEmpty()) {
                            listener?.onBgSelected(
                                DiyBgSelectItem(
                                    it.imageLocalUri.toUri(),
                                    it.diyContent.resourceURL ?: "",
                                    it.lock,
                                    true,
                                ),
                            )
                        } else {
                            // Otherwise the tile shows loading and the view model fetches it. The
                            // result arrives through the downloadData observer.
                            backgroundAdapter.showLoadingItem(it.key)

                            viewModel.onDiyItemClick(it, true)
                        }
                    }
                    is BackgroundCurrentThemeItem -> {
                        // Unlike downloadable items, the tracking call below still runs while the
                        // view model is busy; only the selection is skipped.
                        if (!viewModel.isBusy) {
                            if (it.hasSelect && it.uri != null) {
                                listener?.onBgSelected(
                                    DiyBgSelectItem(
                                        it.uri,
                                        "",
                                        Lock.DEFAULT,
                                        true,
                                    ).apply {
                                        isCurrentTheme = true
                                    },
                                )
                            } else {
                                backgroundAdapter.showLoadingItem(it.key)

                                viewModel.onCurrentThemeClick(it, true)
                            }
                        }

                        DiyThemeTracker.trackResourceSelect(
                            0,
                            it.groupTitle,
                            it.title,
                        )
                    }
                    else -> {}
                }
            }
            // A DiyBgAiItem with status 2 is applied as if it were tapped, and any other status
            // resets the host. An action item starts a photo pick for AI styling, subject to the
            // check below.
            callback = object : ResultCallback {
                override fun onResult(item: Any) {
                    if (item is DiyBgAiItem) {
                        if (item.status == 2) {
                            handleAiItemSelected(item)
                        } else {
                            listener?.onReset()
                        }
                    } else if (item is BackgroundActionItem) {
                        val current = ThemeConfigHolder.getSelectedItemLiveData().value
                        // Proceeds when no AI item is selected, or when the selected item's status
                        // is neither 1 nor 3 and is not an unselected status 2. For example,
                        // status 2 with isSelected false resets the host, status 2 with isSelected
                        // true proceeds, and status 0 proceeds.
                        if (current == null || ((current.status != 1)
                                    && current.status != 3
                                    && (current.status != 2 || current.isSelected))
                        ) {
                            // This flag routes the picker result to AiChooseStyleActivity. Type 0
                            // opens the gallery; every other type opens the camera.
                            viewModel.isPendingApply = true
                            if (item.type == 0) {
                                openGallery()
                                EventTracker.dispatchEvent(
                                    1,
                                    "diy_theme_page",
                                    "aiphoto_click",
                                    DiyThemeTracker.basePageSpec().toBundle()
                                )
                            } else {
                                openCamera()
                                EventTracker.dispatchEvent(
                                    1,
                                    "diy_theme_page",
                                    "aicamera_click",
                                    DiyThemeTracker.basePageSpec().toBundle()
                                )
                            }
                        } else {
                            listener?.onReset()
                        }
                    }
                }
            }
        }
        // View types 0, 3 and 5 span the full row of spanCount columns, and every other type takes
        // a single cell.
        val manager = GridLayoutManager(context, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (backgroundAdapter.getItemViewType(position)) {
                        0, 3, 5 -> {
                            this@DiyBackgroundFragment.spanCount
                        }
                        else -> {
                            1
                        }
                    }
                }
            }
        }
        // The same horizontal padding goes on both sides, with none on top and content padding at
        // the bottom.
        binding.recyclerList.let { rv ->
            rv.setPadding(
                rv.resources.getDimensionPixelSize(R.dimen.diy_res_background_padding_horizontal),
                0,
                rv.resources.getDimensionPixelSize(R.dimen.diy_res_background_padding_horizontal),
                rv.resources.getDimensionPixelSize(R.dimen.diy_res_content_padding_bottom),
            )
            rv.layoutManager = manager
            // With no item animator, adapter updates such as loading states swap in without change
            // animations.
            rv.itemAnimator = null
            rv.adapter = backgroundAdapter
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only a downward scroll (positive dy) of more than scrollSlop pixels closes
                    // the host panel. Upward and small movements do not.
                    if (abs(dy) > scrollSlop) {
                        if (dy > 0) {
                            listener?.onClose()
                        }
                    }

                    val visibleItemCount = manager.childCount
                    val lastVisibleItem = manager.findLastVisibleItemPosition()
                    val totalItemCount = manager.itemCount
                    // The child count is added to the last visible position, so this fires ahead
                    // of the true end. For example, 6 children, last position 20 and 26 items
                    // gives 6 + 20 >= 26 and triggers a load. The post defers the call until after
                    // the scroll callback returns.
                    if (visibleItemCount + lastVisibleItem >= totalItemCount) {
                        // Last row
                        binding.recyclerList.post {
                            viewModel.loadMoreItems()
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // When scrolling comes to rest, the host is told onCancel.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        listener?.onCancel()
                    }
                }
            })
        }
    }

    override fun onViewStateReady(savedInstanceState: Bundle?) {
        // On first creation the bundle is null, so both values stay empty and nothing is
        // re-applied.
        lastSelectUrl = savedInstanceState?.getString(KEY_LAST_SELECT_URL, "") ?: ""
        lastSelectLocalPath = savedInstanceState?.getString(KEY_LAST_SELECT_LOCAL_PATH, "") ?: ""
    }

    override fun saveState(outState: Bundle) {
        // Only the first selected DiyBackgroundItem is saved. When there is none, nothing is
        // written, and AI or current-theme selections are not stored here.
        val item = viewModel.itemsLiveData.value?.firstOrNull { it is DiyBackgroundItem && it.hasSelect } as? DiyBackgroundItem
            ?: return
        outState.putString(KEY_LAST_SELECT_URL, item.diyContent.resourceURL ?: "")
        outState.putString(KEY_LAST_SELECT_LOCAL_PATH, item.imageLocalUri)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        photoPicker = ImagePicker(this).apply {
            listener = object : ImagePicker.ResultListener {
                override fun onResult(uri: Uri?) {
                    // A null uri from the picker is ignored.
                    uri?.let {
                        if (viewModel.isPendingApply) {
                            val intent = Intent(
                                requireContext(),
                                AiChooseStyleActivity::class.java,
                            ).apply {
                                // The picked photo's uri string is passed under the "download_url"
                                // extra.
                                putExtra("download_url", it.toString())
                            }
                            startActivity(intent)
                        } else {
                            // Select photo item first.
                            this@DiyBackgroundFragment.listener?.onBgSelected(
                                DiyBgSelectItem(
                                    it,
                                    "",
                                    Lock.VIDEO,
                                    true,
                                ).apply {
                                    // The user's own photo is sent with Lock.VIDEO and
                                    // hasCustomBackground set.
                                    hasCustomBackground = true
                                },
                            )

                            // The grid's selection and loading state are cleared, since no grid
                            // item now represents the background.
                            backgroundAdapter.removeSelectAndLoading()

                            // If a background tab event exists, its category and title are
                            // blanked.
                            DiyThemeTracker.getTabEvent("background")?.apply {
                                category = ""
                                title = ""
                            }
                        }
                    }
                }
            }
        }

        viewModel.loadingData.observe(viewLifecycleOwner) {
            binding.statusPage.setLoadingVisible(it)
        }
        viewModel.eventData.observe(viewLifecycleOwner) {
            if (::backgroundAdapter.isInitialized) {
                backgroundAdapter.loadErrorLoading()
            }
        }
        viewModel.emptyData.observe(viewLifecycleOwner) {
            binding.statusPage.setErrorVisible(it)
        }

        viewModel.itemsData.observe(viewLifecycleOwner) {
            backgroundAdapter.updateItems(it)

            // The saved selection is re-applied after each list update. It is posted so it runs
            // after the adapter has taken the new items. The values are not cleared here, so each
            // later update re-applies them.
            if (lastSelectUrl.isNotEmpty() && lastSelectLocalPath.isNotEmpty()) {
                binding.recyclerList.post {
                    backgroundAdapter.applyLocalImage(lastSelectLocalPath, lastSelectUrl)
                }
            }
        }
        viewModel.downloadData.observe(viewLifecycleOwner) {
            val localUri = it.imgLocalUri
            val url = it.downloadUrl
            // A null local uri is passed as an empty string. The lock comes from the adapter's
            // selected item, or Lock.DEFAULT when none is selected.
            backgroundAdapter.applyLocalImage(localUri?.toString() ?: "", url)
            val item = backgroundAdapter.getSelectedItem()
            listener?.onBgSelected(
                DiyBgSelectItem(
                    localUri,
                    url,
                    item?.lock ?: Lock.DEFAULT,
                    it.hasShowPreview,
                ),
            )
        }
        viewModel.saveData.observe(viewLifecycleOwner) {
            // A saveData result without a uri is ignored. Otherwise the current-theme tile is
            // updated and the image is sent to the host flagged as the current theme.
            if (it.item.uri != null) {
                backgroundAdapter.updateCurrentTheme(it.item)
                listener?.onBgSelected(
                    DiyBgSelectItem(
                        it.item.uri,
                        "",
                        Lock.DEFAULT,
                        it.hasShowPreview,
                    ).apply {
                        isCurrentTheme = true
                    },
                )
            }
        }
        viewModel.stateData.observe(viewLifecycleOwner) {
            val targetUri = it.item.targetUri
            // A stateData result with no target uri is ignored. Otherwise the AI tile is selected
            // and its image is sent to the host with isAiTheme set.
            if (targetUri.isNullOrEmpty()) {
                return@observe
            }
            backgroundAdapter.selectAiItem(it.item)
            listener?.onBgSelected(
                DiyBgSelectItem(
                    it.item.targetUri?.toUri(),
                    it.item.targetOnlineUrl ?: "",
                    Lock.DEFAULT,
                    it.hasShowPreview,
                ).apply {
                    isAiTheme = true
                },
            )
        }

        ThemeConfigHolder.getSelectedItemLiveData().observe(viewLifecycleOwner) { item ->
            if (item == null || item.status == 0) {
                return@observe
            }

            backgroundAdapter.syncAiItemStatus(item)
        }

        // An AI click applies whichever item ThemeConfigHolder currently has selected, and does
        // nothing when there is none.
        ThemeConfigHolder.getAiClickLiveData().observe(viewLifecycleOwner) {
            ThemeConfigHolder.getSelectedItemLiveData().value?.let { item ->
                handleAiItemSelected(item)
            }
        }

        // The retry action reruns the view model's load, and the first fetch starts right after
        // all observers are registered.
        setRetryAction { viewModel.retry() }

        viewModel.fetchBackground()
    }

    override fun onDestroy() {
        // The listener is cleared so that picker results arriving after destruction do not reach
        // this fragment.
        photoPicker?.listener = null
        super.onDestroy()
    }

    override fun isLazyLoad(): Boolean = false

    /**
     * This follows the same path as downloadable items: it is ignored while busy, a selected item
     * with a target uri is re-sent directly, and any other item shows loading and goes to
     * onAiItemClick, with the result returning through stateData.
     */
    private fun handleAiItemSelected(item: DiyBgAiItem) {
        if (viewModel.isBusy) {
            return
        }

        DiyThemeTracker.trackResourceSelect(
            0,
            item.category,
            item.title,
        )

        if (item.isSelect && item.targetUri.isNullOrEmpty().not()) {
            listener?.onBgSelected(
                DiyBgSelectItem(
                    item.targetUri?.toUri(),
                    item.targetOnlineUrl ?: "",
                    Lock.DEFAULT,
                    true,
                ).apply {
                    isAiTheme = true
                },
            )
        } else {
            backgroundAdapter.loadingAiItem(item)
            viewModel.onAiItemClick(item, true)
        }
    }

    /**
     * initialized is set before any launch. When y_2.u returns true for the camera permission
     * list, the camera launches; otherwise that list is passed to galleryPermissionLauncher.
     */
    fun openCamera() {
        photoPicker?.let {
            it.initialized = true
            if (y_2.u(
                    it.compatFragment.requireActivity(),
                    DiyPermissions.cameraPermissions.value,
                )
            ) {
                it.launchCamera()
            } else {
                ActivityLauncher.launch(
                    it.galleryPermissionLauncher,
                    DiyPermissions.cameraPermissions.value,
                )
            }
        }
    }

    fun openGallery() {
        photoPicker?.let {
            it.initialized = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityLauncher.launch(
                    it.albumLauncher,
                    "image/*",
                )
            } else {
                if (y_2.u(
                        it.compatFragment.requireActivity(),
                        DiyPermissions.readStoragePermissions.value,
                    )
                ) {
                    ActivityLauncher.launch(
                        it.albumLauncher,
                        "image/*",
                    )
                } else {
                    ActivityLauncher.launch(
                        it.permissionLauncher,
                        DiyPermissions.readStoragePermissions.value,
                    )
                }
            }
        }
    }

    companion object {
        private const val KEY_CURRENT_THEME_ITEM = "current_theme"
        private const val KEY_LAST_SELECT_URL = "last_select_url"
        private const val KEY_LAST_SELECT_LOCAL_PATH = "last_select_local_path"

        /**
         * The theme item is stored in arguments, possibly as null, and is read back in
         * setupRecyclerView.
         */
        fun newInstance(currentTheme: BackgroundCurrentThemeItem?) = DiyBackgroundFragment().apply {
            arguments = androidx.core.os.bundleOf(KEY_CURRENT_THEME_ITEM to currentTheme)
        }
    }
}
