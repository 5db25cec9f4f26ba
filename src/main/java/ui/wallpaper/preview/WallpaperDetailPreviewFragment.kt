/*
 * Shows a full-screen wallpaper preview and drives its loading, empty, lock-state and find-more
 * views from two fragment-scoped view models plus one shared with the host activity. On resume, if
 * no wallpaper is held yet, the one passed in the arguments is either used directly (internal) or
 * fetched, and the resulting content feeds the wallpaper layout and starts the mask check 300 ms
 * later. Unlock success, failure and progress from the shared model are acted on only when its
 * wallpaper equals this fragment's. A result from the set-as dialog sets a pending flag, and the
 * next onResume opens the result activity and finishes the host.
 */
package ui.wallpaper.preview

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.ui.result.WallpaperResultActivity
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity
import app.util.click.ErrorState
import app.util.click.EventObserver
import app.wallpaper.dialog.WallpaperSetDialogFragment
import base.BaseFragment
import image.internalWallpaperImage
import sticker.detail.WallpaperStateViewModel
import ui.binding.WallpaperPackBinding
import util.DeviceInfo

class WallpaperDetailPreviewFragment : BaseFragment<WallpaperPackBinding>() {
    /**
     * Set by the "wallpaper_set" result listener registered in showSetAsDialog, and cleared in
     * onResume just before the result activity is opened, so each result opens that activity once.
     */
    var isResultPending: Boolean = false

    val previewViewModel: WallpaperDetailPreviewViewModel by viewModels()

    private val sourceViewModel: MaskGuideViewModel by viewModels()

    /**
     * Scoped to the activity, so other fragments in the same activity may share it; the wallpaper
     * equality checks in observeData rely on that.
     */
    private val stateViewModel: WallpaperStateViewModel by activityViewModels()

    private var orientationListener: OrientationEventListener? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WallpaperPackBinding {
        return WallpaperPackBinding.inflate(inflater, container, false)
    }

    override fun observeData() {
        previewViewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            binding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
            binding.loadingBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
        previewViewModel.emptyLiveData.observe(viewLifecycleOwner) { isEmpty ->
            binding.statusView.setErrorVisible(isEmpty)
            // The retry listener is reattached on every emission, replacing the previous one.
            binding.statusView.setRetryListener { previewViewModel.retry() }
        }
        previewViewModel.wallpaperLiveData.observe(viewLifecycleOwner) { wallpaper ->
            if (wallpaper.isInternalWallpaper()) {
                // Internal wallpapers load a local resource image instead of any URL.
                Glide.with(binding.ivPreview)
                    .load(internalWallpaperImage(resources))
                    .into(binding.ivPreview)
            } else {
                // The thumbnail request shows thumbUrl until the full imageUrl has loaded.
                Glide.with(binding.ivPreview)
                    .load(wallpaper.content.imageUrl)
                    .thumbnail(Glide.with(binding.ivPreview).load(wallpaper.thumbUrl))
                    .fitCenter()
                    .into(binding.ivPreview)
            }
        }

        previewViewModel.contentLiveData.observe(viewLifecycleOwner) { content ->
            val entryFrom = activity?.intent?.getIntExtra("extra_entry_from", -1)
            sourceViewModel.entryFrom = entryFrom
            previewViewModel.wallpaper?.let {
                sourceViewModel.setWallpaper(it)
            }
            
            val width = binding.wallpaperLayout.width
            val screenWidth = DeviceInfo.screenWidth(binding.wallpaperLayout.context)
            // Scales content laid out for the full screen down to the layout, e.g. a 540 px layout
            // on a 1080 px screen gives 0.5.
            binding.wallpaperLayout.viewScale = width / screenWidth.toFloat()
            binding.wallpaperLayout.setData(content)
            // The mask check runs 300 ms after setData, posted on the preview image's message
            // queue.
            binding.ivPreview.postDelayed({
                sourceViewModel.startCheckMask()
            }, 300L)
        }

        previewViewModel.lockStateLiveData.observe(viewLifecycleOwner) { state ->
            binding.ivSetup.visibility = View.GONE
            binding.ivUnlock.visibility = View.GONE
            when (state) {
                2 -> {
                    binding.ivUnlock.visibility = View.VISIBLE
                }
                1 -> {
                    binding.ivSetup.visibility = View.VISIBLE
                }
                4 -> {
                    binding.ivSetup.visibility = View.VISIBLE
                }
            }
        }

        // The failure path opens the set-as dialog and reports it as an unlock-popup apply click.
        stateViewModel.failedData.observe(viewLifecycleOwner) {
            if (stateViewModel.wallpaper == previewViewModel.wallpaper) {
                showSetAsDialog()
                previewViewModel.reportUnlockPopup(arguments, "apply_click")
            }
        }
        stateViewModel.appliedData.observe(viewLifecycleOwner) {
            if (stateViewModel.wallpaper == previewViewModel.wallpaper) {
                previewViewModel.setUnlock()
                previewViewModel.reportDetailPage(arguments, "unlock")
            }
        }
        stateViewModel.progressData.observe(viewLifecycleOwner) {
            if (stateViewModel.wallpaper == previewViewModel.wallpaper) {
                previewViewModel.reportUnlockPopup(arguments, "unlock_click")
            }
        }

        sourceViewModel.guideVisible.observe(viewLifecycleOwner, EventObserver { visible ->
            binding.layoutPreviewGuid.visibility = if (visible) View.VISIBLE else View.GONE
        })

        sourceViewModel.tabBarEvent.observe(viewLifecycleOwner, EventObserver {
            // The find-more banner is suppressed while either the unlock or the set-as dialog is
            // attached to the parent fragment manager.
            val unlockDialog = parentFragmentManager.findFragmentByTag("unlock")
            val setAsDialog = parentFragmentManager.findFragmentByTag("set_as")
            if (unlockDialog != null || setAsDialog != null) return@EventObserver

            // Uses the nullable binding, so nothing happens if the event arrives while no view
            // exists.
            _binding?.llFindMore?.apply {
                visibility = View.VISIBLE
                // Slides the banner in from one view width to the right of its place.
                ObjectAnimator.ofFloat(this, "translationX", width.toFloat(), 0f)
                    .start()
                previewViewModel.reportFindMore(arguments, "show")
            }
        })
    }

    override fun initListeners() {
        binding.ivSetup.setOnClickListener {
            showSetAsDialog()
        }
        binding.ivUnlock.setOnClickListener {
            // The shared model's wallpaper is set before the request so the observers above
            // recognise the resulting events as belonging to this fragment.
            stateViewModel.wallpaper = previewViewModel.wallpaper
            stateViewModel.requestUnlock()
        }
        binding.llFindMore.setOnClickListener {
            sourceViewModel.findMore()
            previewViewModel.reportFindMore(arguments, "click")
        }
        binding.layoutPreviewGuid.setOnClickListener { 
            sourceViewModel.findMore()
            previewViewModel.reportFindMore(arguments, "click")
        }
        orientationListener = object : OrientationEventListener(context) {
            override fun onOrientationChanged(orientation: Int) {
                if (sourceViewModel.isWaitingForUpright) {
                    // OrientationEventListener reports 0 to 359 degrees or -1 when unknown, so -1,
                    // 0 to 29 and 331 to 359 do not trigger; clearing the flag makes the upright
                    // event fire once until it is set again.
                    if (orientation in 30..330) {
                        sourceViewModel.isWaitingForUpright = false
                        sourceViewModel.uprightEvent.value = ErrorState(false)
                        sourceViewModel.onUpright()
                    }
                }
            }
        }
        // Disabled again in onDestroyView.
        orientationListener?.enable()
    }

    private fun finishHostActivity(fromResultActivity: Boolean) {
        // Hosts of any other type get neither the broadcast nor a finish.
        val actualActivity = activity as? WallpaperDetailNewActivity ?: return
        val applicationContext: Context = actualActivity.applicationContext
        // The close request is broadcast locally before the host finishes.
        val intent: Intent = Intent("action_close_download_activity")
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        actualActivity.resultPending = fromResultActivity
        actualActivity.finish()
    }

    fun openResultActivity() {
        // Returns without finishing the host when the fragment has no activity.
        WallpaperResultActivity.start(activity ?: return, previewViewModel.wallpaper)
        finishHostActivity(false)
    }

    fun loadWallpaperFromArguments() {
        val wallpaper = arguments?.getParcelable<Wallpaper>("extra_preview_wallpaper") ?: return
        // Posted at once so the preview image can show the passed wallpaper before any fetch
        // completes.
        previewViewModel._wallpaperLiveData.value = wallpaper
        if (wallpaper.isInternalWallpaper()) {
            previewViewModel.wallpaper = wallpaper
            previewViewModel.updateLockState()
        } else {
            previewViewModel.fetchWallpaper(wallpaper)
        }
    }

    private fun showSetAsDialog() {
        // Registering again for the same key replaces the earlier listener, so repeated dialog
        // opens keep one listener.
        setFragmentResultListener("wallpaper_set") { _, _ ->
            isResultPending = true
        }
        // With no wallpaper, the listener stays registered but no dialog is shown and nothing is
        // reported.
        val wallpaper = previewViewModel.wallpaper ?: return
        val pageName = arguments?.getString("page_name")
        WallpaperSetDialogFragment().apply {
            arguments = bundleOf(
                "wallpaper" to wallpaper,
                "page_name" to pageName,
                "extra_hide_nav_bar" to false
            )
        }.showDialog(parentFragmentManager, "set_as")
        previewViewModel.reportDetailPage(arguments, "apply_click")
    }

    override fun onDestroyView() {
        // The layout is released before super.onDestroyView.
        binding.wallpaperLayout.release()
        orientationListener?.disable()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding.wallpaperLayout.pause()
    }

    override fun onResume() {
        super.onResume()
        // A null wallpaper marks the preview as not loaded, so loading and the "show" report
        // happen only while none is held.
        if (previewViewModel.wallpaper == null) {
            loadWallpaperFromArguments()
            previewViewModel.reportDetailPage(arguments, "show")
        }
        binding.wallpaperLayout.resume()
        // Cleared before the call so a later resume does not open the result activity again.
        if (isResultPending) {
            isResultPending = false
            openResultActivity()
        }
    }

    companion object {
        /**
         * The wallpaper and page name keys must match those read in loadWallpaperFromArguments and
         * showSetAsDialog; the default-preview flag is not read in this file.
         */
        fun newInstance(wallpaper: Wallpaper, isDefaultPreview: Boolean, pageName: String?) =
            WallpaperDetailPreviewFragment().apply {
                arguments = bundleOf(
                    "extra_preview_wallpaper" to wallpaper,
                    "extra_default_preview" to isDefaultPreview,
                    "page_name" to pageName
                )
            }
    }
}
