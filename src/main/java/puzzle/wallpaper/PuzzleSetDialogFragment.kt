/*
 * Shows a dialog that applies a wallpaper image, passed in as a Uri argument, to the home screen,
 * the lock screen or both. setupViews fills targetViews with the buttons the API level allows.
 * setupObservers then wires their clicks to onClick, which asks PuzzleSetWallpaperViewModel to
 * apply the image with a WallpaperManager flag. The view model's LiveData drive the UI: the
 * applying state swaps the buttons for a progress bar, a result dismisses the dialog and posts a
 * fragment result naming the target, and an error restores the buttons.
 */
package puzzle.wallpaper

import android.app.WallpaperManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.BaseBindingDialogFragment
import app.util.click.EventObserver
import app.utils.getParcelableCompat
import bk.SearchBar
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.plugin.ad.AdCoverManager
import ui.binding.CardProgressBinding

/**
 * Acts as the click listener for every view in targetViews, so onClick only sees the three target
 * ids.
 */
class PuzzleSetDialogFragment : BaseBindingDialogFragment(), View.OnClickListener {

    companion object {
        private const val KEY_WALLPAPER_URI = "key_wallpaper_uri"
        private const val PUZZLE_WALLPAPER_SET_KEY = "puzzle_wallpaper_set"
        private const val PUZZLE_TARGET_KEY = "puzzle_target"
    }

    /**
     * Read from the arguments in setupObservers; if the argument is absent it stays null, and the
     * view model then sends an error event.
     */
    private var wallpaperUri: Uri? = null

    /**
     * Holds the target buttons offered on this device, filled in setupViews and used to show or
     * hide them as a group.
     */
    private val targetViews = ArrayList<View>()

    private val viewModel by viewModels<PuzzleSetWallpaperViewModel>()

    /**
     * Checks each required child in turn and updates missingId before each lookup, so the thrown
     * message names the first child not found; for example, if progressBar is absent, the message
     * names progressBar. cardContent must exist but is not kept in the binding.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val binding =
            inflater.inflate(R.layout.dialog_puzzle_wallpaper_set, container, false)
        // Id of the first required child that could not be found
        var missingId = R.id.adContainer
        val adContainer = ViewBindings.findChildViewById<CardView>(binding, R.id.adContainer)
        if (adContainer != null) {
            missingId = R.id.cardContent
            if (ViewBindings.findChildViewById<CardView>(binding, R.id.cardContent) != null) {
                missingId = R.id.progressBar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(binding, R.id.progressBar)
                if (progressBar != null) {
                    missingId = R.id.setAsBothTV
                    val setAsBothTV =
                        ViewBindings.findChildViewById<AppCompatTextView>(binding, R.id.setAsBothTV)
                    if (setAsBothTV != null) {
                        missingId = R.id.setAsLockscreenTV
                        val setAsLockscreenTV =
                            ViewBindings.findChildViewById<AppCompatTextView>(binding, R.id.setAsLockscreenTV)
                        if (setAsLockscreenTV != null) {
                            missingId = R.id.setAsWallpaperTV
                            val setAsWallpaperTV =
                                ViewBindings.findChildViewById<AppCompatTextView>(binding, R.id.setAsWallpaperTV)
                            if (setAsWallpaperTV != null) {
                                return CardProgressBinding(
                                    binding as ConstraintLayout,
                                    adContainer,
                                    progressBar,
                                    setAsBothTV,
                                    setAsLockscreenTV,
                                    setAsWallpaperTV
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = binding.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupObservers() {
        wallpaperUri = arguments?.getParcelableCompat(KEY_WALLPAPER_URI, Uri::class.java)
        // Needs targetViews already filled by setupViews; if this ran first, no button would get a
        // listener.
        targetViews.forEach {
            it.setOnClickListener(this)
        }
        // While applying, the targets are hidden but keep their layout space (isInvisible), and
        // the progress bar shows in their place.
        viewModel.applyingStateLive.observe(viewLifecycleOwner) { applying ->
            targetViews.forEach { view -> view.isInvisible = applying }
            (binding!! as CardProgressBinding).progressBar.isVisible = applying
        }
        viewModel.setResultLive.observe(viewLifecycleOwner, EventObserver {
            dismissAllowingStateLoss()

            Toast.makeText(
                requireContext().applicationContext,
                R.string.wallpaper_set_success_msg,
                Toast.LENGTH_SHORT
            ).show()
            // The view model sends flag ?: 0, so a null flag arrives as 0 and is reported as
            // "both". A null flag comes from the both button, or from the wallpaper button below
            // API 24.
            val flag = when (it) {
                WallpaperManager.FLAG_SYSTEM -> "wallpaper"
                WallpaperManager.FLAG_LOCK -> "screenlock"
                else -> "both"
            }
            // Lets the caller learn which target was set, under PUZZLE_WALLPAPER_SET_KEY with the
            // name under PUZZLE_TARGET_KEY.
            setFragmentResult(PUZZLE_WALLPAPER_SET_KEY, bundleOf(PUZZLE_TARGET_KEY to flag))
        })
        viewModel.errorEventLive.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(
                requireContext().applicationContext,
                R.string.wallpaper_set_error_msg,
                Toast.LENGTH_SHORT
            ).show()
            // Restores the buttons and hides the progress bar here, because the view model's
            // null-uri path sends this event without setting the applying state back to false.
            targetViews.forEach { view -> view.isVisible = true }
            (binding!! as CardProgressBinding).progressBar.isVisible = false
        })
        AdCoverManager.showAdCovered()
    }

    override fun setupViews() {
        val viewBinding = binding!! as CardProgressBinding
        // Lock screen and combined targets are only offered from API 24 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            targetViews.add(viewBinding.setAsWallpaperTV)
            targetViews.add(viewBinding.setAsLockscreenTV)
            targetViews.add(viewBinding.setAsBothTV)
        } else {
            targetViews.add(viewBinding.setAsWallpaperTV)
        }
        targetViews.forEach {
            it.isVisible = true
        }
        SearchBar.adLoader.load(viewBinding.adContainer, requireActivity())
    }

    override fun onClick(v: View?) {
        val context = requireContext().applicationContext
        // On API 24 and above, each single-target button passes its WallpaperManager flag; below
        // that it passes null.
        val isOverSdk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        when (v?.id) {
            R.id.setAsWallpaperTV -> {
                viewModel.apply(
                    context, wallpaperUri,
                    if (isOverSdk) WallpaperManager.FLAG_SYSTEM else null
                )
            }
            R.id.setAsLockscreenTV -> {
                viewModel.apply(
                    context, wallpaperUri,
                    if (isOverSdk) WallpaperManager.FLAG_LOCK else null
                )
            }
            R.id.setAsBothTV -> {
                // Passes a null flag at every API level.
                viewModel.apply(context, wallpaperUri, null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the showAdCovered call made at the end of setupObservers.
        AdCoverManager.hideAdCovered()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posted so it runs after layout, when view.width holds the measured width; the dialog
        // window then takes that width and wraps its height.
        view.post {
            dialog?.window?.setLayout(view.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
