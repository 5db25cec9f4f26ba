/*
 * Runs the screen that follows DIY keyboard theme generation: it shows a live keyboard preview and
 * lets the user unlock the theme through a rewarded ad, apply it, or close. The layout is inflated
 * by hand into a DiyGenerateBinding. A ThemeEditViewModel built from the launching intent
 * publishes LiveData streams, and a separate handler receives each stream. The ad unlock path runs
 * in this order: onRewardedClick either shows the DiyUnlockRwAlt ad or reloads it and shows a
 * spinner. After that, purchaseCallback either refreshes the spinner state or calls
 * viewModel.applyTheme once the purchase lands. The close button and back presses both end in
 * handleCloseIntent.
 */
package com.bralerix.tortaren

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import base.BindingActivity
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.plugin.manager.App
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import com.bralerix.widget.RoundFrameLayout
import ui.binding.DiyGenerateBinding
import ui.binding.ThemeFramesBinding
import observers.AiPicToPicHost
import observers.AdRegistry
import observers.DiyBgViewModel
import observers.ExtraViewModel
import observers.HintColorHandler
import observers.HomeFragment
import observers.KeyBorderColorHandler
import observers.LazyHolder
import observers.PurchaseActionHandler
import observers.SaveEnabledHandler
import observers.ScreenUtils
import observers.SearchBar
import observers.WallpaperFragment
import ui.theme.holder.ThemeKeyboardPanel
import track.EventReporter
import track.TrackSpecUtils
import ads.AdCallback
import ad.loader2.AdManager
import app.galvedex.GalvedexRewardManager
import app.theme.apply.ThemeApplyMode
import app.theme.apply.ThemeEditViewModel
import app.theme.apply.ThemeEditViewModelFactory
import diy.event.DiyApplyEnterI
import diy.event.DiyDetailEnterI
import diy.event.DiyDetailExitI
import diy.event.DiyUnlockNa
import diy.event.DiyUnlockRwAlt
import app.flags.CfApplyBaFlag
import app.theme.ThemeManager
import app.misc.CodecHelper
import helper.ActivityHelper
import launcher.ActivityLauncher
import util.DeviceUtils
import views.ViewUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DiyThemeSaveActivity : BindingActivity<DiyGenerateBinding>(), View.OnClickListener,
    ThemeKeyboardPanel.PanelListener {

    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    /**
     * The factory reads the launching intent, and the model is created lazily on first access, so
     * it is first built inside onCreate when the observers are attached.
     */
    private val viewModel: ThemeEditViewModel by viewModels {
        ThemeEditViewModelFactory(intent)
    }
    /**
     * Holds the unlock timeout flow. onRewardedClick checks it so that repeated taps start only
     * one flow, and onPurchaseCompleted cancels it.
     */
    private var saveJob: Job? = null

    /**
     * Assigned in onCreate before any click listener can call into it.
     */
    private lateinit var mPreviewHolder: ThemeKeyboardPanel

    override fun setupWindow() {
        ActivityHelper.setup(this)
    }

    /**
     * Each lookup fails fast with the resource name of the missing view. The views must be passed
     * in the exact positional order the DiyGenerateBinding constructor expects.
     */
    override fun createBinding(): DiyGenerateBinding {
        val root = layoutInflater.inflate(R.layout.activity_diy_theme_save, null, false)

        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val frameContent = requireView<FrameLayout>(R.id.ad_container)
        val bgAdView = requireView<View>(R.id.bgAdView)
        val fabKeyboardShown = requireView<FloatingActionButton>(R.id.fab_keyboard_preview_switch)
        val ivIcon = requireView<AppCompatImageView>(R.id.iv_diy_theme_save_close)
        val progressBar = requireView<ProgressBar>(R.id.loadingIV)
        // Only checked for presence; the scroll container is not kept in the binding.
        requireView<NestedScrollView>(R.id.sv_content_container)
        val statusBinding = ThemeFramesBinding.bind(requireView(R.id.theme_preview))
        val roundFrame = requireView<RoundFrameLayout>(R.id.theme_preview_layout)
        val tvUnlockRewarded = requireView<AppCompatTextView>(R.id.tvAdUnlock)
        val btnSave = requireView<AppCompatTextView>(R.id.tv_diy_theme_save_apply)
        val vActionDivider = requireView<View>(R.id.view_action_divider)

        return DiyGenerateBinding(
            root as ConstraintLayout,
            frameContent,
            bgAdView,
            fabKeyboardShown,
            ivIcon,
            progressBar,
            statusBinding,
            roundFrame,
            tvUnlockRewarded,
            btnSave,
            vActionDivider
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.roundFrame.setOnClickListener(this)
        binding.ivIcon.setOnClickListener(this)
        binding.overlayView.setOnClickListener(this)
        binding.tvFirst.setOnClickListener(this)
        binding.tvSecond.setOnClickListener(this)
        // The trailing lambda routes taps inside the preview panel to the same unlock path as the
        // rewarded views.
        mPreviewHolder = ThemeKeyboardPanel(
            binding.statusBinding.root,
            binding.fabAction,
            this
        ) { onRewardedClick() }
        // Of the preview panel, only the keyboard stays visible: the function bar and the opacity,
        // blur, sound and text color panels are all hidden.
        mPreviewHolder.functionBar.root.visibility = View.GONE
        mPreviewHolder.opacityPanel.hide()
        mPreviewHolder.blurPanel.hide()
        mPreviewHolder.soundPanel.hide()
        mPreviewHolder.textColorPanel.hide()

        // Tighten the preview's key spacing to the custom keyboard margin
        val keyMargin = resources.getDimensionPixelSize(R.dimen.custom_keyboard_key_margin)
        // Each key gets the margin on both sides, so neighbours sit twice the margin apart. For
        // example, with a margin of 3 px, two adjacent keys end up 6 px apart.
        for (view in mPreviewHolder.keys) {
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = keyMargin
                layoutParams.rightMargin = keyMargin
            }
            // Reassigning layoutParams makes the view pick up the changed margins; mutating the
            // object alone would not request a new layout.
            view.layoutParams = layoutParams
        }
        for (view in mPreviewHolder.functionKeys) {
            // Colour 0 is fully transparent, which clears the function key's own background.
            view.setBackgroundColor(0)
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = keyMargin
                layoutParams.rightMargin = keyMargin
            }
            view.layoutParams = layoutParams
        }
        val spaceView = mPreviewHolder.space
        val spaceLayoutParams = spaceView.layoutParams
        if (spaceLayoutParams is ViewGroup.MarginLayoutParams) {
            spaceLayoutParams.leftMargin = keyMargin
            spaceLayoutParams.rightMargin = keyMargin
        }
        spaceView.layoutParams = spaceLayoutParams
        // Edge keys get double margin on their outer side only. With a margin of 3 px, a left
        // key's leftMargin becomes 6 px. The right and bottom rows follow the same rule on their
        // own side.
        for (view in mPreviewHolder.leftKeys) {
            view.setBackgroundColor(0)
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = keyMargin * 2
            }
            view.layoutParams = layoutParams
        }
        for (view in mPreviewHolder.rightKeys) {
            view.setBackgroundColor(0)
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.rightMargin = keyMargin * 2
            }
            view.layoutParams = layoutParams
        }
        for (view in mPreviewHolder.bottomKeys) {
            view.setBackgroundColor(0)
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = keyMargin * 2
            }
            view.layoutParams = layoutParams
        }

        // Every stream is observed with this activity's lifecycle, so updates stop once it is
        // destroyed. All handlers except the first receive the activity so they can update its
        // views.
        viewModel.themeMissing.observe(this, Observer(AiPicToPicHost))
        viewModel.purchaseAction.observe(this, Observer(PurchaseActionHandler(this)))
        viewModel.keyboardBackground.observe(this, Observer(WallpaperFragment(this)))
        viewModel.textColor.observe(this, Observer(AdRegistry(this)))
        viewModel.hintLabelColor.observe(this, Observer(LazyHolder(this)))
        viewModel.keyBorderColor.observe(this, Observer(HintColorHandler(this)))
        viewModel.keyBorder.observe(this, Observer(KeyBorderColorHandler(this)))
        viewModel.keyBackground.observe(this, Observer(ExtraViewModel(this)))
        viewModel.keyInset.observe(this, Observer(SearchBar(this)))
        viewModel.functionKeyBackground.observe(this, Observer(DiyBgViewModel(this)))
        viewModel.dividerColor.observe(this, Observer(HomeFragment(this)))
        viewModel.spaceKeyBackground.observe(this, Observer(ScreenUtils(this)))
        viewModel.saveEnabledLive.observe(this, Observer(SaveEnabledHandler(this)))

        // Runs in lifecycleScope, so the preload is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            AdRewardController.preload()
        }

        DiyUnlockNa.showBanner(binding.frameContent, this)
        DiyDetailEnterI.show(this)
        DiyUnlockRwAlt.apply {
            // purchaseCallback is a property initialised at construction, so it is already set
            // here. This registration is undone in onDestroy.
            addCallback(purchaseCallback)
            load(this@DiyThemeSaveActivity, null)
        }
        EventReporter.reportEvent(
            "diy_finish_page",
            "show",
            TrackSpecUtils.buildInstalledBundle(App.getContext())
        )

        // Back presses from the dispatcher go to the same close logic as the close icon.
        onBackPressedDispatcher.addCallback(this) {
            handleCloseIntent()
        }
    }

    /**
     * On success the saved theme is opened instead of showing the exit step. On failure
     * DiyDetailExitI is shown before finishing.
     */
    private fun handleSaveResult(success: Boolean) {
        if (success) {
            openSavedTheme()
            return
        }
        DiyDetailExitI.show(this)
        finish()
    }

    private fun handleCloseIntent() {
        val theme = viewModel.theme
        if (theme != null && theme.isSaved) {
            handleSaveResult(false)
            return
        }
        DiyDetailExitI.show(this)
        finish()
    }

    /**
     * A null saved theme yields an empty name and timestamp. If DeviceUtils.openTheme returns
     * false, the activity finishes without starting the tryout screen.
     */
    private fun openSavedTheme() {
        val current = viewModel.savedTheme
        val name = current?.name ?: ""
        val timeStamp = current?.let {
            it.theme.timeStamp.toString()
        } ?: ""
        if (!DeviceUtils.openTheme(this, "diy", name, timeStamp)) {
            finish()
            return
        }
        startActivity(
            TryoutKeyboardActivity.newThemeIntent(
                this,
                "diy",
                current,
                null
            )
        )
        finish()
    }

    /**
     * Used once the ad is ready: the spinner is swapped for the unlock label while the overlay
     * stays shown.
     */
    private fun setRewardedVisibility() {
        ViewUtils.hideView(binding.progressBar)
        ViewUtils.showView(binding.overlayView)
        ViewUtils.showView(binding.tvFirst)
    }

    /**
     * Registered as a property initialiser, so it exists before the activity starts, which the
     * Activity Result API requires.
     */
    private val setupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onSetupResult)

    private fun onSetupResult(result: ActivityResult) {
    }

    /**
     * Acts only when the current purchase action is PURCHASE; a null or different value returns
     * before any event is reported.
     */
    private fun onRewardedClick() {
        val action = viewModel.purchaseAction.value ?: return
        if (action != ThemeApplyMode.PURCHASE) {
            return
        }
        // If the ad is ready it is shown at once. Otherwise the flag tells purchaseCallback to
        // refresh the UI when the pending load finishes.
        if (DiyUnlockRwAlt.isAvailable()) {
            purchaseCallback.awaitPurchaseCompleted = false
            DiyUnlockRwAlt.show(this)
        } else {
            purchaseCallback.awaitPurchaseCompleted = true
            DiyUnlockRwAlt.load(this, null)
            refreshRewardedStatus()
            // The saveJob check stops a second tap from starting another timeout flow while the
            // first is still active.
            if (GalvedexRewardManager.instance.isTimeoutEnabled && saveJob?.isActive != true) {
                saveJob = lifecycleScope.launch {
                    UnlockAdFlow(this@DiyThemeSaveActivity)
                }
            }
        }
        EventReporter.reportEvent(
            "diy_finish_page",
            "unlock_click",
            TrackSpecUtils.buildInstalledBundle(App.getContext())
        )
    }

    /**
     * Skipped while finishing so that late ad callbacks do not touch views. A missing config
     * counts as not ready, which shows the spinner instead of the unlock label.
     */
    private fun refreshRewardedStatus() {
        if (isFinishing) {
            return
        }
        val isReady = AdManager.instance.findConfig(
            DiyUnlockRwAlt.objectId
        )?.isReady(DiyUnlockRwAlt.objectId) == true
        if (!isReady) {
            ViewUtils.hideView(binding.tvFirst)
            ViewUtils.showView(binding.overlayView)
            ViewUtils.showView(binding.progressBar)
        } else {
            setRewardedVisibility()
        }
    }

    /**
     * When this override runs, saving is disabled for an already saved theme. super then hands the
     * press to the dispatcher callback registered in onCreate.
     */
    override fun onBackPressed() {
        val vm = viewModel
        val theme = vm.theme
        if (theme != null && theme.isSaved) {
            vm.saveEnabled.value = false
        }
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The preview frame, the ad background and the unlock label all start the same
            // rewarded unlock.
            R.id.theme_preview_layout,
            R.id.bgAdView,
            R.id.tvAdUnlock -> onRewardedClick()

            R.id.tv_diy_theme_save_apply -> {
                // If the input method still needs setup, the setup screen is launched and the
                // handler returns before applying or reporting anything.
                if (CodecHelper.needsInputMethodSetup(this)) {
                    val bundle = Bundle(5).apply {
                        putString("name", "diy")
                        putString("key", "diy")
                        putString("source", "diy")
                        putString("type", "diy")
                        putString("activate_source", "other")
                    }
                    val intent = Intent(this, SetupKeyboardActivity::class.java)
                    intent.putExtra("extra_bundle", bundle)
                    ActivityLauncher.launch(setupLauncher, intent)
                    return
                }
                val vm = viewModel
                val theme = vm.savedTheme
                // The theme is applied only when a saved theme exists, but the click event is
                // reported either way.
                if (theme != null) {
                    ThemeManager.Holder.INSTANCE.applyTheme(theme)
                    vm.saveEnabled.value = true
                }
                EventReporter.reportEvent(
                    "diy_finish_page",
                    "apply_click",
                    TrackSpecUtils.buildInstalledBundle(App.getContext())
                )
            }

            R.id.iv_diy_theme_save_close -> {
                handleCloseIntent()
            }
        }
    }

    /**
     * The three attach calls repeat on every resume, not just the first.
     */
    override fun onResume() {
        super.onResume()
        DiyDetailExitI.attach(this)
        DiyApplyEnterI.attach(this)
        CfApplyBaFlag.attach(this)
    }

    /**
     * Removing purchaseCallback pairs with addCallback in onCreate. DiyUnlockRwAlt is reached
     * without an instance, so it can outlive this activity.
     */
    override fun onDestroy() {
        DiyUnlockRwAlt.removeCallback(purchaseCallback)
        super.onDestroy()
    }

    private val purchaseCallback = object : AdCallback() {
        // Set while an unlock click waits for the rewarded ad to become ready
        var awaitPurchaseCompleted = false

        // A completed purchase hands off to the view model to apply the theme.
        override fun onPurchased(oid: String) {
            super.onPurchased(oid)
            viewModel.applyTheme()
        }

        // Acts only while an unlock click is waiting. It cancels the timeout flow, updates the
        // spinner or label, and clears the flag so later completions are ignored.
        override fun onPurchaseCompleted(oid: String) {
            if (awaitPurchaseCompleted) {
                saveJob?.cancel(null)
                refreshRewardedStatus()
                awaitPurchaseCompleted = false
            }
        }
    }

    override fun getPageName(): String = "DiyThemeSaveActivity"

    /**
     * The panel callbacks do nothing here, because the opacity, blur, sound and text color panels
     * are hidden in onCreate.
     */
    override fun onButtonEffectSelected(position: Int) {
    }

    override fun onOpacityChanged(alpha: Float, fromUser: Boolean) {
    }

    override fun onColorChanged(color: Int) {
    }

    override fun onHideKeyboard() {
    }
}
