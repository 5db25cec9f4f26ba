/*
 * Shows a bottom panel that lists a pack's unlockable types (keyboard, wallpaper, cool_font) in a
 * grid and lets the user pick, unlock or apply one. initViews wires the clicks and calls
 * updateUnlockUi, which chooses between the lock and unlock groups from the pending type held in
 * ralveTraViewModel and slides subContainer up. refreshItems builds the adapter items once from
 * unlockStates and afterwards updates them in place from the four activity-scoped view models.
 * observeViewModels calls refreshItems again on each state change. dismissWithAnimation slides the
 * root down and, when that ends, tells the host activity through UnlockCallback.
 */
package app.ralvetra.unlock

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.utils.setDebouncedClickListener
import com.android.billingclient.api.y_2
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.pack.RalveTraUnlockZalleRio
import com.bralerix.data.model.pack.RalveTraUnlockKeyboard
import com.bralerix.data.model.pack.RalveTraUnlockWallpaper
import com.bralerix.data.model.pack.toZalleRioResource
import com.bralerix.ui.themes.group.keyboard.KeyboardController
import app.ralvetra.zallerio.ZalleRioDetailViewModel
import dimens.dpToPx
import packdetail.UnlockCallback
import theme.pack.detail.RalveTraDetailViewModel
import theme.wallpaper.detail.RalveTraWallpaperDetailViewModel

/**
 * Uses activity-scoped view models, so the state it reads and writes lives as long as the host
 * activity, not as long as this view.
 */
class RalveTraUnlockFragment : BaseFragment<RalveTraUnlockBinding>() {

    val ralveTraViewModel by activityViewModels<RalveTraDetailViewModel>()
    val wallpaperViewModel by activityViewModels<RalveTraWallpaperDetailViewModel>()
    val keyboardViewModel by activityViewModels<KeyboardController>()
    val zalleRioViewModel by activityViewModels<ZalleRioDetailViewModel>()
    /**
     * Distance both slides travel on translationY: the panel starts this far below its resting
     * place when shown and ends this far down when dismissed.
     */
    private val slideDistance = 255.dpToPx().toFloat()
    private val animDuration = 300L
    /**
     * Created with the fragment, not the view, so its items outlive a view rebuild; refreshItems
     * uses an empty item list to decide it must build them.
     */
    val adapter = RalveTraUnlockAdapter()

    /**
     * Created on first use and then reused; both are checked with isRunning so a second tap does
     * not restart a slide midway, and both are cancelled in onDestroyView.
     */
    private var hideAnimator: AnimatorSet? = null
    private var showAnimator: AnimatorSet? = null

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RalveTraUnlockBinding {
        return RalveTraUnlockBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        binding!!.rvPack.run {
            // Three columns, vertical; the three known types fit in one row.
            layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            adapter = this@RalveTraUnlockFragment.adapter.apply {
                onItemClickListener = { item ->
                    if (!item.isSelect) {
                        refreshSelect(item)
                        ralveTraViewModel.updatePendingType(item.type, item.unlockState)
                    }
                }
            }
        }
        // Re-runs updateUnlockUi with the slide-in and keeps the pending type, whereas
        // viewDismissFinish first clears it so the lock group is chosen.
        binding!!.viewDismiss.setDebouncedClickListener {
            updateUnlockUi(true)
        }
        binding!!.viewDismissFinish.setDebouncedClickListener {
            ralveTraViewModel.updatePendingType(null)
            updateUnlockUi(false)
        }
        // The outer area and the find-more text both close the whole panel rather than going back
        // a step.
        binding!!.flUnlock.setDebouncedClickListener {
            dismissWithAnimation()
        }
        binding!!.tvFindMore.setDebouncedClickListener {
            dismissWithAnimation()
        }
        binding!!.btnUnlock.setDebouncedClickListener(UnlockButtonClick(this))
        binding!!.tvApply.setDebouncedClickListener {
            ralveTraViewModel.executeApply()
        }
        binding!!.ivArrowDown.setDebouncedClickListener {
            updateUnlockUi(false)
        }
        // Clears the pending type only; the groups are not redrawn here but on the next
        // updateUnlockUi call.
        binding!!.ivArrowDownFinish.setDebouncedClickListener {
            ralveTraViewModel.updatePendingType(null)
        }

        // The first layout follows whatever pending type the shared view model already holds, and
        // the panel slides in.
        updateUnlockUi(true)
    }

    /**
     * Each observer ignores the value it receives; refreshItems re-reads all states itself, so any
     * single change refreshes every item.
     */
    override fun observeViewModels() {
        keyboardViewModel.buttonState.observe(viewLifecycleOwner) {
            refreshItems()
        }
        wallpaperViewModel.applyStateData.observe(viewLifecycleOwner) {
            refreshItems()
        }
        zalleRioViewModel.statusAlias.observe(viewLifecycleOwner) {
            refreshItems()
        }
        ralveTraViewModel.progressVisibleLive.observe(viewLifecycleOwner) {
            // When progress is no longer shown, tvApply and the progress bar are passed to y_2 and
            // the bar is reset to 0 so the next run starts empty.
            if (!it) {
                //执行结束
                y_2.K(binding!!.tvApply)
                y_2.t(binding!!.applyProgressBar.root)
                binding!!.applyProgressBar.progressDownload.progress = 0
            }
        }
        ralveTraViewModel.progressLive.observe(viewLifecycleOwner) {
            binding!!.applyProgressBar.progressDownload.progress = it
        }
    }

    /**
     * Returns false when binding is null, for example after the view is destroyed, instead of
     * throwing.
     */
    fun isUnlockGroupVisible(): Boolean {
        return binding?.unlockGroup?.visibility == View.VISIBLE
    }

    fun updateUnlockUi(withAnimation: Boolean) {
        // A non-null pending type picks the unlock group and refreshes the items so selection and
        // states match it; null picks the lock group.
        if (ralveTraViewModel.getPendingType() != null) {
            y_2.t(binding!!.unlockGroup)
            y_2.K(binding!!.lockGroup)
            refreshItems()
        } else {
            y_2.t(binding!!.lockGroup)
            y_2.K(binding!!.unlockGroup)
        }
        if (withAnimation) {
            showAnimator?.apply {
                // Returns early while a slide-in runs; the group switch above has already taken
                // effect, but the motion is not restarted.
                if (isRunning) return
            }
            // Cancels any slide-out so the two animators never move the panel at once.
            showAnimator?.cancel()
            hideAnimator?.cancel()
            binding!!.subContainer.clearAnimation()
            // Built once; later calls replay the same set from slideDistance to 0.
            if (showAnimator == null) {
                showAnimator = AnimatorSet().apply {
                    val animator = ObjectAnimator.ofFloat(
                        binding!!.subContainer, "translationY",
                        slideDistance, 0f
                    ).apply {
                        duration = animDuration
                    }
                    play(animator)
                }
            }
            showAnimator?.start()
        }
    }

    fun refreshItems() {
        // Returns without work when the view binding or the activity is gone.
        if (binding == null) return
        activity ?: return
        // Read once so every item is compared against the same selected type.
        val selectPendingType = ralveTraViewModel.selectedType
        // Items are created only the first time; later calls change them in place and redraw the
        // whole grid.
        if (adapter.items.isNotEmpty()) {
            adapter.items.forEach {
                when (it) {
                    is RalveTraUnlockKeyboard -> {
                        // A null state also differs from the stored one, so if buttonState is null
                        // the item gets unlockState 1.
                        if (it.unlockState != keyboardViewModel.buttonState.value) {
                            it.unlockState = keyboardViewModel.buttonState.value ?: 1
                        }
                        it.isSelect = selectPendingType == it.type
                        it.theme = keyboardViewModel.detailState.value?.date
                    }
                    is RalveTraUnlockWallpaper -> {
                        if (it.unlockState != wallpaperViewModel.applyStateData.value) {
                            it.unlockState = wallpaperViewModel.applyStateData.value ?: 1
                        }
                        it.isSelect = selectPendingType == it.type
                        // The wallpaper list, like the keyboard theme above, is copied on every
                        // refresh without a change check.
                        it.list = wallpaperViewModel.wallpapersData.value
                    }
                    is RalveTraUnlockZalleRio -> {
                        if (it.unlockState != zalleRioViewModel.statusAlias.value) {
                            it.unlockState = zalleRioViewModel.statusAlias.value ?: 1
                        }
                        it.isSelect = selectPendingType == it.type
                        // When the view model has no resource, falls back to the current pack's
                        // font content converted with toZalleRioResource.
                        it.zalleRioResource = zalleRioViewModel.zalleRio
                            ?: ralveTraViewModel.ralveTra?.fontContent?.toZalleRioResource()
                    }
                }
            }
            adapter.notifyDataSetChanged()
        } else {
            // Each unlock state becomes one item chosen by its type string; unknown types map to
            // null and are dropped, so types "keyboard" and "other" yield a single keyboard item.
            val items = ralveTraViewModel.unlockStates.mapNotNull {
                when (it.type) {
                    "keyboard" -> {
                        RalveTraUnlockKeyboard(
                            keyboardViewModel.buttonState.value,
                            keyboardViewModel.detailState.value?.date
                        )
                    }
                    "wallpaper" -> {
                        RalveTraUnlockWallpaper(
                            wallpaperViewModel.applyStateLiveData.value,
                            wallpaperViewModel.wallpapersLiveData.value
                        )
                    }
                    "cool_font" -> {
                        RalveTraUnlockZalleRio(
                            zalleRioViewModel.statusData.value,
                            zalleRioViewModel.zalleRio
                        ).apply {
                            if (zalleRioResource == null) {
                                zalleRioResource =
                                    ralveTraViewModel.ralveTra?.fontContent?.toZalleRioResource()
                            }
                        }
                    }
                    else -> null
                }?.apply {
                    // Selection uses the same rule as the update branch: the item's type must
                    // equal the selected type.
                    isSelect = selectPendingType == this.type
                }
            }
            adapter.setData(items)
        }

        // If any of the three checks is true, the unlock button is passed to y_2 and a loading bar
        // with R.string.loading is made visible; otherwise the button is shown and the bar is
        // passed to y_2.
        if (keyboardViewModel.isDownloading()
            || wallpaperViewModel.isApplied()
            || zalleRioViewModel.isDownloaded()
        ) {
            y_2.t(binding!!.btnUnlock)
            binding!!.progressBar.progressText.text = getString(R.string.loading)
            binding!!.progressBar.root.isVisible = true
        } else {
            binding!!.btnUnlock.isVisible = true
            y_2.t(binding!!.progressBar.root)
        }
    }

    /**
     * Ignores the call while either slide runs, so a hide cannot cut short a show and repeated
     * taps start only one hide.
     */
    fun dismissWithAnimation() {
        hideAnimator?.apply {
            if (isRunning) return
        }
        showAnimator?.apply {
            if (isRunning) return
        }
        binding ?: return
        showAnimator?.cancel()
        binding!!.subContainer.clearAnimation()
        if (hideAnimator == null) {
            hideAnimator = AnimatorSet().apply {
                // Moves binding.root, not subContainer, so the whole fragment view slides down by
                // slideDistance.
                val animator = ObjectAnimator.ofFloat(
                    binding!!.root, "translationY",
                    0f, slideDistance
                ).apply {
                    duration = animDuration
                }
                play(animator)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // The as? cast yields null for a host that does not implement UnlockCallback,
                    // which then gets no call.
                    override fun onAnimationEnd(animation: Animator) {
                        (activity as? UnlockCallback)?.onUnlockCancelled()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
        }
        hideAnimator?.start()
    }

    /**
     * Stops both animators and any view animation before the view is torn down so none keeps
     * running against it.
     */
    override fun onDestroyView() {
        showAnimator?.cancel()
        hideAnimator?.cancel()
        binding?.subContainer?.clearAnimation()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        const val defaultInt = 0
    }
}
