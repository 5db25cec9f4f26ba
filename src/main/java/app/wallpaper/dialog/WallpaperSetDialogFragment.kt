/*
 * Shows a bottom sheet that applies the wallpaper passed in the arguments to the home screen, the
 * lock screen or both. setupContent reads the wallpaper and reveals the choices that fit it. A
 * click calls viewModel.apply2 with a WallpaperManager flag or null, and the loading state swaps
 * those choices for a progress bar. The view model answers through resultCode, which dismisses the
 * sheet and publishes a "wallpaper_set" fragment result, or through three live-wallpaper events.
 * Each of those events opens the system live wallpaper chooser, whose OK result finishes the sheet
 * the same way.
 */
package app.wallpaper.dialog

import android.app.Activity
import android.app.WallpaperManager
import android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER
import android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import ads.AdPlacements
import base.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ikeyboard.theme.zombie.skull.R
import com.gallerio.wallpaper.ParallaxWallpaperService
import com.tallatro.gwp.GravityWallpaperService
import com.tallatro.videowallpaper.VideoWallpaperService
import ui.binding.WallpaperSetAsBinding
import app.util.click.EventObserver
import kotlin.reflect.KClass

class WallpaperSetDialogFragment: BaseBottomSheetDialogFragment<WallpaperSetAsBinding>(), View.OnClickListener {

    private val viewModel: WallpaperSetupViewModel by viewModels()
    /**
     * Holds only the choices revealed in setupContent, so the loading observer hides and shows
     * just those views and leaves the others as the layout set them.
     */
    private val hiddenViews = ArrayList<View>()
    private val liveWallpaperLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Passing -1 matches neither flag, so formatTarget reports "both" for a live
            // wallpaper.
            setResultAndDismiss(-1)
        } else {
            // On cancel or failure, clearing loading brings the choices back so the user can try
            // again.
            viewModel.isLoading.value = false
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): WallpaperSetAsBinding {
        return WallpaperSetAsBinding.inflate(inflater, container)
    }

    override fun setupContent() {
        // Can be null when the argument is absent, which makes isLiveWallpaper false.
        viewModel.currentWallpaper = arguments?.getParcelable("wallpaper")

        val isLiveWallpaper = (viewModel.currentWallpaper?.content?.isLive == true)

        // Separate lock screen and home screen targets need API 24
        if (isLiveWallpaper || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Live wallpapers, or devices below API 24, get only the single "set as wallpaper"
            // choice.
            hiddenViews.add(binding.setAsWallpaperText)
        } else {
            hiddenViews.add(binding.setAsWallpaperText)
            hiddenViews.add(binding.setAsLockscreenText)
            hiddenViews.add(binding.setAsBothText)
        }

        hiddenViews.forEach { it.visibility = View.VISIBLE }

        AdPlacements.wallpaperSetAd.show(binding.adContainer, requireActivity())

        viewModel.trackApplyPopup(arguments, "show", null)
    }

    override fun bindViewsAndObservers() {
        binding.setAsWallpaperText.setOnClickListener(this)
        binding.setAsLockscreenText.setOnClickListener(this)
        binding.setAsBothText.setOnClickListener(this)
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            hiddenViews.forEach { it.isInvisible = isLoading }
            binding.progressBar.isVisible = isLoading
        }

        viewModel.resultCode.observe(viewLifecycleOwner, EventObserver { result ->
            setResultAndDismiss(result)
        })

        viewModel.parallaxResult.observe(this, EventObserver {
            launchLiveWallpaper(ParallaxWallpaperService::class)
        })

        viewModel.gravityResult.observe(this, EventObserver {
            launchLiveWallpaper(GravityWallpaperService::class)
        })

        viewModel.videoResult.observe(this, EventObserver {
            launchLiveWallpaper(VideoWallpaperService::class)
        })
    }

    fun setResultAndDismiss(which: Int) {
        // Allowing state loss lets this run even after state is saved, for example from the
        // activity result callback.
        dismissAllowingStateLoss()
        // The listener gets the target name, the raw flag or -1, and the wallpaper.
        setFragmentResult(
            "wallpaper_set", bundleOf(
                "target" to formatTarget(which),
                "key_set_which" to which,
                "wallpaper" to viewModel.currentWallpaper
            )
        )
    }

    override fun onClick(v: View) {
        when (v) {
            binding.setAsWallpaperText -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From API 24 the flag limits the change to one screen; below that, null
                    // applies it with no target.
                    viewModel.apply2(WallpaperManager.FLAG_SYSTEM)
                } else {
                    viewModel.apply2(null)
                }
            }

            binding.setAsLockscreenText -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    viewModel.apply2(WallpaperManager.FLAG_LOCK)
                } else {
                    viewModel.apply2(null)
                }
            }

            binding.setAsBothText -> {
                // Null stands for both screens here, and formatTarget(null) also yields "both".
                viewModel.apply2(null)
            }
        }

        // The tracking target is worked out apart from the apply call: the "both" choice maps to
        // -1, which becomes "both".
        val target = when (v) {
            binding.setAsWallpaperText -> WallpaperManager.FLAG_SYSTEM
            binding.setAsLockscreenText -> WallpaperManager.FLAG_LOCK
            else -> -1
        }
        viewModel.trackApplyPopup(arguments, "set_click", formatTarget(target))
    }

    override fun getTheme(): Int {
        return R.style.ColorNavigationBarBottomSheet
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Hides the navigation bar again only when the caller set extra_hide_nav_bar.
        if (arguments?.getBoolean("extra_hide_nav_bar") == true) {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so the view is already attached to its bottom-sheet container; if the parent is
        // not a View, the sheet is left as it is.
        view.post {
            val parent = view.parent as? View ?: return@post
            BottomSheetBehavior.from(parent).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun launchLiveWallpaper(service: KClass<*>) {
        val context = requireContext().applicationContext
        val wallpaperService = service.java
        // Points at the given service class in this app, so the chooser opens on that wallpaper.
        val ret: ComponentName = ComponentName(context, wallpaperService)
        val intent = Intent(ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(EXTRA_LIVE_WALLPAPER_COMPONENT, ret)
        liveWallpaperLauncher.launch(intent)
    }

    companion object {
        /**
         * FLAG_SYSTEM gives "wallpaper" and FLAG_LOCK gives "screenlock"; any other value,
         * including null or -1, gives "both".
         */
        fun formatTarget(which: Int?): String {
            return when (which){
                WallpaperManager.FLAG_SYSTEM -> "wallpaper"
                WallpaperManager.FLAG_LOCK -> "screenlock"
                else -> "both"
            }
        }
    }
}
