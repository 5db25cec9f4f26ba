/*
 * Shows a keyboard theme's detail page and runs its download and apply flow from LiveData held in
 * two view models scoped to the activity. observeViewModels subscribes to the detail, button,
 * progress and action state before asking for the detail load, so the first result is always
 * observed. setupListeners registers a local broadcast receiver that passes download status and
 * progress intents to the controller, which then updates the observed state. Button clicks go to
 * debounced action objects that get this fragment. The receiver is unregistered in onDestroy, and
 * onResume reloads three flags from the host activity.
 */
package com.bralerix.ui.themes.group.keyboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import navigation.ActivityStarter
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import ui.binding.StatusPageBinding
import base.BaseFragment
import track.ContentType
import track.TrackSpecUtils
import app.utils.DebouncedClickListener
import app.utils.getSource
import com.facebook.internal.j_2
import theme.pack.detail.RalveTraDetailViewModel
import app.flags.CfApplyBaFlag
import app.ralvetra.detail.ApplyThemeAction
import app.ralvetra.detail.DownloadAction
import app.ralvetra.detail.HideErrorAction
import app.ralvetra.detail.ShowIntentAction
import app.ralvetra.detail.ThemeDrawableListener
import app.startup2.AppContextHolder
import keyboard.event.KbApplyExit
import keyboard.event.TmUnlockRw

class RalveTraKeyboardDetailFragment : BaseFragment<StatusPageBinding>() {

    /**
     * Scoped to the activity, so this state is shared with other fragments of the same activity
     * and survives when this fragment is recreated.
     */
    val detailViewModel: RalveTraDetailViewModel by activityViewModels()
    val packViewModel: KeyboardController by activityViewModels()
    /**
     * Null until setupListeners creates it, then reused, so onDestroy unregisters the same
     * instance that was registered.
     */
    var downloadReceiver: DownloadPackThemeReceiver? = null

    /**
     * Compared with the selected resource type and passed to markUnlockState and markApplied.
     */
    val resType = ContentType.KEYBOARD

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): StatusPageBinding {
        return StatusPageBinding.inflate(inflater, null, false)
    }

    override fun observeViewModels() {
        // The value 1 shows loading, and 2 shows the content. Any other value, such as 0 or 3,
        // hides loading and shows the error view.
        packViewModel.detailState.observe(this) { state ->
            when (state.state) {
                1 -> binding.statusPage.setLoadingVisible(true)
                2 -> {
                    val vo = state.date
                    binding.container.isVisible = true
                    binding.statusPage.setLoadingVisible(false)
                    // The preview loads only when data is present and its image URL is non-empty;
                    // otherwise the container shows without an image.
                    if (vo != null && vo.previewImg.isNotEmpty()) {
                        // Glide.with(fragment) ties the request to this fragment's lifecycle.
                        Glide.with(this@RalveTraKeyboardDetailFragment)
                            .load(vo.previewImg)
                            .placeholder(R.drawable.placeholder_theme_detail_preview)
                            .listener(ThemeDrawableListener(this@RalveTraKeyboardDetailFragment))
                            .into(binding.imageView)
                    }
                }
                else -> {
                    binding.statusPage.setLoadingVisible(false)
                    binding.statusPage.setErrorVisible(true)
                }
            }
        }
        // Runs after the detail observer is attached. If ralveTra is null, nothing is requested
        // and the page keeps its current state.
        loadKeyboardDetail()

        // The button state decides which action button or progress view is shown
        packViewModel.buttonState.observe(this) { buttonState ->
            when (buttonState) {
                1 -> {
                    hideActionButtons()
                    binding.centerText.isEnabled = true
                    binding.centerText.isVisible = true
                }
                // Unlike the other branches, this one does not hide the buttons first. It only
                // shows the toolbar with loading text.
                2 -> {
                    binding.toolbar.root.isVisible = true
                    binding.toolbar.progressText.text = getString(R.string.loading)
                }
                3 -> {
                    hideActionButtons()
                    binding.secondaryButton.isVisible = true
                    // Hides the detail view model's progress only if it is currently showing.
                    if (detailViewModel.isProgressVisible) {
                        detailViewModel.hideProgress()
                    }
                }
                4 -> {
                    hideActionButtons()
                    binding.toolbar.progressText.text =
                        getString(R.string.keyboards_downloading)
                    binding.toolbar.root.isVisible = true
                }
                // Only shows a message; the buttons keep whatever visibility the previous state
                // left.
                5 -> {
                    Snackbar.make(binding.root, R.string.download_failed, Snackbar.LENGTH_LONG)
                        .show()
                }
                6 -> {
                    hideActionButtons()
                    binding.primaryButton.isVisible = true
                    // If progress is still showing when this state arrives, the keyboard is
                    // applied without a click.
                    if (detailViewModel.isProgressVisible) {
                        packViewModel.applyKeyboard()
                    }
                }
                else -> {
                    hideActionButtons()
                    binding.primaryButton.isVisible = true
                }
            }
            // Reads the LiveData's current value rather than the lambda argument. Any non-null
            // value other than 1 or 2, for example 3 through 6 or the default branch, marks the
            // unlock state.
            val value = packViewModel.buttonState.value
            if (value != null && value != 1 && value != 2) {
                detailViewModel.markUnlockState(resType.value)
            }
        }

        packViewModel.progressState.observe(this) { progress ->
            binding.toolbar.progressBar.setProgress(progress)
        }
        packViewModel.actionState.observe(this) { state ->
            if (state.themeId != null && state.themeInfo != null) {
                val currentContext = context
                if (currentContext != null) {
                    // Not logged in opens the try-out activity; logged in marks the theme as
                    // applied. Either way, applyTrackSpec then runs with the launching intent.
                    if (!detailViewModel.isLoggedIn) {
                        val trackSpec = detailViewModel.ralveTra?.let {
                            j_2.f(
                                resType, it
                            )
                        } ?: TrackSpec()
                        trackSpec.pageName = activity?.intent?.getSource() ?: ""
                        val wallpaperIntent = TryoutKeyboardActivity.newSuperThemeIntent(
                            currentContext, state.themeId, null, activity?.intent?.getSource() ?: "", trackSpec
                        )
                        ActivityStarter.start(currentContext, wallpaperIntent)
                    } else {
                        detailViewModel.markApplied(resType)
                    }
                    packViewModel.applyTrackSpec(activity?.intent)
                }
            }
        }

        detailViewModel.selectedResTypeLive.observe(this) {
            // If another resource type is selected while a download runs, the button state is
            // forced to 1. The observer above then hides the other buttons and shows centerText.
            if (it.value != resType.value) {
                if (packViewModel.isDownloading()) {
                    packViewModel.buttonState.value = 1
                }
            }
        }
    }

    override fun setupListeners() {
        val bundle = arguments
        if (bundle != null) {
            bundle.getSource()
            bundle.getString("key_request_theme")
        }
        // Both actions go to the same receiver, which hands each intent to handleDownloadUpdate.
        val filter = IntentFilter()
        filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")
        filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")
        if (downloadReceiver == null) {
            downloadReceiver = DownloadPackThemeReceiver()
        }
        downloadReceiver?.let {
            // Uses LocalBroadcastManager with the application context, so only broadcasts sent
            // inside this process reach the receiver.
            LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext())
                .registerReceiver(it, filter)
        }
        // Each click action is wrapped in DebouncedClickListener and is given this fragment.
        binding.centerText.setOnClickListener(DebouncedClickListener(ShowIntentAction(this@RalveTraKeyboardDetailFragment)))
        binding.secondaryButton.setOnClickListener(DebouncedClickListener(DownloadAction(this@RalveTraKeyboardDetailFragment)))
        binding.primaryButton.setOnClickListener(DebouncedClickListener(ApplyThemeAction(this@RalveTraKeyboardDetailFragment)))
        binding.statusPage.setRetryListener(HideErrorAction(this))
    }

    fun loadKeyboardDetail() {
        // Does nothing when ralveTra is null.
        detailViewModel.ralveTra?.let { item ->
            packViewModel.loadKeyboardDetail(item)
        }
    }

    /**
     * Callers then make exactly the one view they need visible.
     */
    fun hideActionButtons() {
        binding.centerText.isVisible = false
        binding.secondaryButton.isVisible = false
        binding.primaryButton.isVisible = false
        binding.toolbar.root.isVisible = false
    }

    inner class DownloadPackThemeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // The receiver stays registered until onDestroy, so broadcasts that arrive while the
            // fragment is not added are dropped instead of reaching the view models.
            if (!isAdded) return
            packViewModel.handleDownloadUpdate(intent)
        }
    }

    override fun onDestroy() {
        // Unregisters through the same application-context manager used for registration, before
        // super.onDestroy.
        downloadReceiver?.let {
            LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).unregisterReceiver(it)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the three flags on every resume, and only while an activity is attached.
        activity?.let {
            TmUnlockRw.load(it)
            KbApplyExit.load(it)
            CfApplyBaFlag.load(it)
        }
    }
}
