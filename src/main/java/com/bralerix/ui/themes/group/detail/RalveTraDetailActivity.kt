/*
 * Shows a content pack as up to three tabs (keyboard, wallpaper, cool font) and unlocks each part
 * through a rewarded ad before downloading and applying it. initViews puts the "item" extra into
 * the shared RalveTraDetailViewModel, and initData relies on it: download results build the tabs
 * and unlock states, resource type requests show or load the reward ad, progress events apply the
 * next pending content, and completion opens the tryout screen. The reward listener feeds ad load,
 * error and close events into onUnlockStateChanged. That method writes state numbers into the
 * three per-content view models and reopens the unlock overlay. The overlay is one
 * RalveTraUnlockFragment that is shown and hidden by fragment transactions, while isVipPending
 * marks an ad that was requested but has not arrived yet.
 */
package com.bralerix.ui.themes.group.detail

import app.elbevo.SuperApplyBa
import app.elbevo.SuperApplyEnterI
import app.elbevo.SuperDetailExitI
import app.elbevo.SuperDetailExitIAlt
import app.elbevo.SuperDetailEnterI
import app.elbevo.SuperDetailNab
import app.elbevo.SuperUnlockRw
import ads.events.AdEventValidator
import ads2.AdRewardListener
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import base.BindingActivity
import com.android.billingclient.api.y_2
import com.bumptech.glide.Glide
import com.facebook.internal.j_2
import com.google.android.material.tabs.TabLayoutMediator
import com.ikeyboard.theme.zombie.skull.R
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.bralerix.data.model.pack.RalveTraItem
import com.bralerix.data.model.pack.RalveTraPageItem
import com.bralerix.data.model.pack.RalveTraUnlockState
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.themes.group.keyboard.KeyboardController
import com.bralerix.ui.themes.group.keyboard.RalveTraKeyboardDetailFragment
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import common.TrackConstants
import app.ralvetra.zallerio.ZalleRioDetailViewModel
import app.ralvetra.zallerio.RalveTraZalleRioDetailFragment
import ui.binding.TabbedPageBinding
import app.util.click.EventObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import theme.pack.detail.startTimeoutGalvedex
import theme.pack.detail.TabSelectedListener
import theme.pack.detail.TabTextProvider
import theme.pack.detail.RalveTraDetailViewModel
import packdetail.UnlockCallback
import theme.ui.RalveTraPagerAdapter
import app.galvedex.GalvedexRewardManager
import navigation.ActivityStarter
import track.ContentType
import track.applyLock
import track.getLockTypeLabel
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import helper.ActivityHelper
import tabindicator.TabIndicatorAnimator
import app.ralvetra.unlock.RalveTraUnlockFragment
import app.utils.getPageName
import app.utils.getParcelableExtraCompat
import app.utils.setDebouncedClickListener
import theme.wallpaper.detail.RalveTraWallpaperDetailViewModel
import theme.wallpaper.detail.WallpaperDetailFragment
import wallpaper.WallpaperUnlockCoroutine

/**
 * Implements UnlockCallback: onNavigateBack closes through ActivityHelper, and onUnlockCancelled
 * hides the overlay without finishing.
 */
class RalveTraDetailActivity : BindingActivity<TabbedPageBinding>(), UnlockCallback {

    override fun createBinding(): TabbedPageBinding {
        return TabbedPageBinding.inflate(layoutInflater)
    }

    /**
     * Created once per activity and reused: showUnlockContent adds it to flUnlockContent on first
     * use and afterwards only shows or hides it, so its isVisible tells whether the overlay is
     * open.
     */
    val unlockFragment = RalveTraUnlockFragment()

    /**
     * by viewModels() scopes all four view models to this activity, so unlockStates, applyStates
     * and selectedType outlive each download result.
     */
    val ralveTraViewModel: RalveTraDetailViewModel by viewModels()
    private val themeKeyboardViewModel: KeyboardController by viewModels()
    private val wallpaperViewModel: RalveTraWallpaperDetailViewModel by viewModels()
    private val zalleRioViewModel: ZalleRioDetailViewModel by viewModels()
    private val tabAdChangedObserver = ThemesTabAdChanged()

    /**
     * Assigned only when a download result has at least one valid content; showUnlockContent reads
     * its titles, so calling it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: RalveTraPagerAdapter
    /**
     * Set true the first time dismissUnlockContent hides the overlay and never reset.
     */
    private var unlockShown = false

    /**
     * Registered as a property so registration happens before the activity starts, as the Activity
     * Result API requires; any result from the launched screen finishes this one.
     */
    val startActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finish()
        }

    /**
     * Pair passed to TabIndicatorAnimator, built on first tab setup and reused by later results.
     */
    private val tabIndicatorLazy = lazy { Pair(1.0f, 1.2f) }

    override fun initData() {
        lifecycle.addObserver(tabAdChangedObserver)

        // Retry re-runs the same download that initData starts, with the application context.
        binding.statusPageView
            .setRetryListener {
                ralveTraViewModel.download(applicationContext)
            }

        binding.toolbar.setNavigationOnClickListener { finish() }

        // True shows the spinner and hides statusGroup; false only clears the spinner and leaves
        // statusGroup to the result or error observers.
        ralveTraViewModel.loading.observe(this) {
            binding.statusPageView.setLoadingVisible(it)
            if (it) {
                binding.statusGroup.visibility = if (it) View.GONE else View.VISIBLE
            }
        }
        // 请求失败时
        ralveTraViewModel.downloadStateLive.observe(this) {
            // Any emission is treated as a failure, whatever its value.
            binding.statusGroup.visibility = View.GONE
            binding.statusPageView.setErrorVisible(true)
        }

        ralveTraViewModel.downloadResultLive.observe(this) {
            y_2.t(binding.statusPageView)
            binding.statusGroup.visibility = View.VISIBLE

            // Without a pack item the observer returns before any tab is built.
            val item = ralveTraViewModel.ralveTra ?: return@observe
            val wallContent = item.wallContent
            // Either image counts: for example, a blank wallContent URL with a non-blank
            // lockContent URL still yields the wallpaper tab.
            val isValidWall =
                wallContent?.imageUrl.isNullOrBlank().not() || item.lockContent?.imageUrl.isNullOrBlank().not()

            val isValidKeyboard = item.themeContent?.key.isNullOrEmpty().not()
            val isValidZalleRio = (item.fontContent?.zallerioContent != null)

            // A pack with no usable content of any kind closes the screen instead of showing an
            // empty pager.
            if (isValidWall.not() && isValidKeyboard.not() && isValidZalleRio.not()) {
                // Nothing to show in this pack
                finish()
            } else {
                // tabs and fragments are filled in step, so index i of each belongs to the same
                // page, in keyboard, wallpaper, cool font order.
                val tabs = mutableListOf<RalveTraPageItem>()
                val fragments = mutableListOf<Fragment>()
                // On a repeat result, such as after a retry, the tabs and fragments are rebuilt
                // but existing unlock states are kept rather than added twice.
                val alreadyInit = ralveTraViewModel.unlockStates.isNotEmpty()

                // 键盘
                if (isValidKeyboard) {
                    tabs += RalveTraPageItem(
                        getString(R.string.keyboard),
                        ContentType.KEYBOARD
                    )
                    fragments += RalveTraKeyboardDetailFragment()
                    if (alreadyInit.not()) {
                        // Each new state starts locked, keyed by the same type string used by
                        // selectedType and the when branches below.
                        ralveTraViewModel.unlockStates.add(RalveTraUnlockState("keyboard", false))
                    }
                }

                // 壁纸
                if (isValidWall) {
                    tabs += RalveTraPageItem(
                        getString(R.string.wallpaper),
                        ContentType.WALLPAPER
                    )
                    fragments += WallpaperDetailFragment()
                    if (alreadyInit.not()) {
                        ralveTraViewModel.unlockStates.add(RalveTraUnlockState("wallpaper", false))
                    }
                }

                // 酷字
                if (isValidZalleRio) {
                    tabs += RalveTraPageItem(
                        getString(R.string.zallerio),
                        ContentType.COOL_FONT
                    )
                    fragments += RalveTraZalleRioDetailFragment()
                    if (alreadyInit.not()) {
                        ralveTraViewModel.unlockStates.add(RalveTraUnlockState("cool_font", false))
                    }
                }


                // Matches the first tab added, because both follow the same order; for example, a
                // pack with only wallpaper and cool font selects "wallpaper", which is tab 0.
                ralveTraViewModel.selectedType = when {
                    isValidKeyboard -> "keyboard"
                    isValidWall -> "wallpaper"
                    isValidZalleRio -> "cool_font"
                    else -> "0"
                }
                pagerAdapter = RalveTraPagerAdapter(this, tabs, fragments)
                // A limit of 3 keeps every page (at most three) alive, so switching tabs does not
                // recreate fragments.
                binding.viewPager.offscreenPageLimit = 3
                binding.viewPager.adapter = pagerAdapter
                binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))

                val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, TabTextProvider(this))

                binding.tabLayout.addOnTabSelectedListener(
                    TabIndicatorAnimator(binding.tabLayout, tabIndicatorLazy.value)
                )
                // Must follow setting the adapter; TabLayoutMediator.attach throws if the
                // ViewPager2 has no adapter.
                mediator.attach()
            }
        }

        // If a reward ad is already loaded, any timeout is cancelled and the ad is shown at once;
        // otherwise the request is remembered and billingCallback shows the ad when it loads.
        ralveTraViewModel.resTypeResultLive.observe(this, EventObserver {
            when {
                SuperUnlockRw.instance.isLoaded() -> {
                    pageJob?.cancel(null)
                    SuperUnlockRw.instance.show(this)
                }

                else -> {
                    // 记录解锁内容，此内容是最初触发时所请求的资源类型
                    ralveTraViewModel.isVipPending = true
                    // Writes 2 into the state of the content that asked; syncUnlockStatus later
                    // overwrites it with 1.
                    when (it.value) {
                        "keyboard" -> {
                            themeKeyboardViewModel.buttonState.value = 2
                        }

                        "wallpaper" -> {
                            wallpaperViewModel.applyStateLiveData.value = 2
                        }

                        "cool_font" -> {
                            zalleRioViewModel.statusData.value = 2
                        }
                    }
                    SuperUnlockRw.instance.load(this, null)
                    // Only one timeout job is kept: an active one is cancelled before a new one
                    // starts, and lifecycleScope cancels it when the activity is destroyed.
                    if (GalvedexRewardManager.instance.isTimeoutEnabled()) {
                        if (pageJob?.isActive == true) {
                            pageJob?.cancel(null)
                        }
                        pageJob = lifecycleScope.launch { startTimeoutGalvedex(this@RalveTraDetailActivity) }
                    }
                }
            }
        })

        ralveTraViewModel.progressVisibleLive.observe(this) { b ->
            if (b) {
                // Continue with the first content not applied yet: keyboard, then cool font, then wallpaper
                val applyStates = ralveTraViewModel.applyStates
                // Order is fixed regardless of tab order: with keyboard applied and the other two
                // pending, the cool font branch runs next.
                val pendingState = applyStates.firstOrNull { !it.isApplied && it.type == "keyboard" }
                    ?: applyStates.firstOrNull { !it.isApplied && it.type == "cool_font" }
                    ?: applyStates.firstOrNull { !it.isApplied && it.type == "wallpaper" }
                val type = pendingState?.type
                when (type) {
                    "keyboard" -> {
                        // 3 and 5 start a download, 4 and 8 do nothing, and any other value,
                        // including null, applies directly.
                        when (themeKeyboardViewModel.buttonState.value) {
                            3, 5 -> {
                                themeKeyboardViewModel.startDownload()
                            }

                            4, 8 -> {
                            }

                            else -> {
                                themeKeyboardViewModel.applyTheme()
                            }
                        }
                    }

                    "cool_font" -> {
                        when (zalleRioViewModel.statusData.value) {
                            3, 5 -> {
                                zalleRioViewModel.downloadZalleRio()
                            }

                            4, 8 -> {
                            }

                            else -> {
                                zalleRioViewModel.applyZalleRio()
                            }
                        }
                    }

                    "wallpaper" -> {
                        // Wallpaper has no download step here: only 4 and 8 are skipped, and every
                        // other value applies.
                        when (wallpaperViewModel.applyStateLiveData.value) {
                            4, 8 -> {
                            }

                            else -> {
                                wallpaperViewModel.applyResource()
                            }
                        }
                    }
                }
            } else {
                // A hidden progress only clears the flag; no content action runs.
                ralveTraViewModel.isProgressShowing = false
            }
        }

        ralveTraViewModel.completeEventLive.observe(this, EventObserver {
            // finish() only schedules the close, so the code after it still builds the tracking
            // spec and starts the tryout screen.
            if (it) {
                finish()
                val actionPing = TrackSpec().apply {
                    ralveTraViewModel.ralveTra?.also {
                        // Title and key default to empty strings when missing from the pack item.
                        putExtra("open_type", TrackConstants.DEFAULT_OPEN_TYPE)
                        type = "supertheme"
                        title = it.title ?: ""
                        key = it.key ?: ""
                        unlockList = getLockTypeLabel(it.lock)
                    }
                    pageName = intent?.getPageName() ?: ""
                }
                // An empty package name is passed when the keyboard theme has not loaded yet.
                val packageName = themeKeyboardViewModel.keyboardThemeLive.value?.themePackage
                val cf = wallpaperViewModel.wallPack
                ActivityStarter.start(
                    this,
                    TryoutKeyboardActivity.newSuperThemeIntent(
                        this, packageName ?: "", cf, intent?.getPageName() ?: "", actionPing
                    )
                )
            }
        })

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
            }
        })

        // Starts the request whose outcome drives loading, downloadStateLive and
        // downloadResultLive above.
        ralveTraViewModel.download(applicationContext)

        // An unlock click from the cool font page opens the overlay with the "enter_page" source.
        zalleRioViewModel.unlockClickEvent.observe(this, EventObserver {
            showUnlockContent()
            setPageSource("enter_page")
            ralveTraViewModel.reportPopupShow(intent)
        })

        lifecycleScope.launch(block = RalveTraObserversSuspendLambda())

        val packItem = ralveTraViewModel.ralveTra
        if (intent != null && packItem != null) {
            j_2.p(intent, j_2.d(packItem))
        }
    }

    override fun initViews() {
        // Without a usable item extra the screen closes and nothing else here runs, including
        // registering the reward listener.
        val item = intent?.getParcelableExtraCompat("item", RalveTraItem::class.java)
        if (item == null) {
            finish()
            return
        }
        ralveTraViewModel.ralveTra = item
        ralveTraViewModel.ralveTra?.run {
            binding.titleText.text = title ?: ""
        }
        // The header image is the wallpaper image, center-cropped into backIcon.
        val requestBuilder = Glide.with(this)
            .load(item.wallContent?.imageUrl)
            .transform(CenterCrop())
        requestBuilder.into(binding.backIcon)

        // Paired with removeListener in onDestroy.
        SuperUnlockRw.instance.addListener(billingCallback)
        // Debounced, so rapid taps on the header open the overlay and report the popup only once.
        binding.headerLayout.setDebouncedClickListener {
            showUnlockContent()
            setPageSource("manual")
            ralveTraViewModel.reportPopupShow(intent)
        }
        // Back first closes an open overlay with its animation; otherwise
        // dismissUnlockContent(true) finds it hidden and closes the screen.
        onBackPressedDispatcher.addCallback(this) {
            if (unlockFragment.isVisible) {
                unlockFragment.dismissWithAnimation()
            } else {
                dismissUnlockContent(true)
            }
        }
        // Consume touches on the unlock overlay
        binding.bottomFrame.setOnClickListener { }
        SuperDetailExitIAlt.show(this)
    }

    /**
     * Copies one label into all four view models so their reports agree; the callers here pass
     * "manual", "enter_page" and "active".
     */
    fun setPageSource(pageSource: String) {
        ralveTraViewModel.showType = pageSource
        themeKeyboardViewModel.showType = pageSource
        wallpaperViewModel.showType = pageSource
        zalleRioViewModel.showType = pageSource
    }

    /**
     * Runs on every return to the foreground, so the native ad is shown again and each ad slot is
     * asked to load again.
     */
    override fun onResume() {
        super.onResume()
        SuperDetailNab.showAd(binding.contentFrame, this)
        SuperApplyBa.load(this)
        SuperDetailEnterI.load(this)
        SuperApplyEnterI.load(this)
        SuperDetailExitI.load(this)
        SuperUnlockRw.instance.load(this)
    }

    /**
     * Holds the timeout coroutine from the resTypeResultLive observer; it is cancelled when an ad
     * is shown or arrives.
     */
    private var pageJob: Job? = null

    /**
     * Writes 1 into the state of the type held in selectedResTypeLive; a null or unknown type
     * changes nothing.
     */
    fun syncUnlockStatus() {
        val type = ralveTraViewModel.selectedResTypeLive.value?.value
        when (type) {
            "keyboard" -> {
                themeKeyboardViewModel.buttonState.value = 1
            }

            "wallpaper" -> {
                wallpaperViewModel.applyStateLiveData.value = 1
            }

            "cool_font" -> {
                zalleRioViewModel.statusData.value = 1
            }
        }
    }

    /**
     * Entered with the listener's rewarded value when an ad closes. It always resets the content
     * state, and a completed unlock then moves the content to 3 and starts its download or apply.
     */
    fun onUnlockStateChanged(isCompleted: Boolean) {
        syncUnlockStatus()
        ralveTraViewModel.isVipPending = false
        if (isCompleted) {
            // Both are captured before showUnlockContent runs; if the overlay was already open and
            // its unlock group visibility is unchanged, no new popup is reported.
            val fragmentWasVisible = unlockFragment.isVisible
            val earnFailurePoint = unlockFragment.isUnlockGroupVisible()

            val resourceType = ralveTraViewModel.selectedResTypeLive.value?.value
            val intent = this@RalveTraDetailActivity.intent
            when (resourceType) {
                "keyboard" -> {
                    themeKeyboardViewModel.buttonState.value = 3
                    themeKeyboardViewModel.startDownload()
                    themeKeyboardViewModel.ralveTraItem
                        ?.let { keyboard ->
                            if (intent == null) {
                                return@let
                            }
                            val spec =
                                j_2.f(themeKeyboardViewModel.trackSource, keyboard)

                            // Content with no lock value is tracked as Lock.VIDEO; the same rule
                            // holds in the other two branches.
                            spec.applyLock(keyboard.lock ?: Lock.VIDEO)
                            j_2.v(intent, spec)
                            // autoApply picks which of the two tracking calls runs, and only that
                            // path adds the view model's extras to the spec first.
                            if (themeKeyboardViewModel.autoApply) {
                                themeKeyboardViewModel.addTrackExtras(spec)
                                j_2.z(intent, spec)
                            } else {
                                j_2.t(intent, spec)
                            }
                        }
                }

                "wallpaper" -> {
                    // The wallpaper download runs only for a valid pack, but tracking below still
                    // happens either way.
                    val isValid = wallpaperViewModel.wallPack.isValid()
                    if (isValid) {
                        wallpaperViewModel.applyStateLiveData.value = 3
                        wallpaperViewModel.viewModelScope.launch(
                            block = WallpaperUnlockCoroutine(wallpaperViewModel)
                        )
                    }

                    wallpaperViewModel.ralveTra
                        ?.let { wallpaper ->
                            if (intent == null) {
                                return@let
                            }
                            val spec =
                                j_2.f(wallpaperViewModel.packType, wallpaper)

                            spec.applyLock(wallpaper.lock ?: Lock.VIDEO)
                            j_2.v(intent, spec)
                            if (wallpaperViewModel.isPreview) {
                                wallpaperViewModel.addTrackParams(spec)
                                j_2.z(intent, spec)
                            } else {
                                j_2.t(intent, spec)
                            }
                        }
                }

                "cool_font" -> {
                    zalleRioViewModel.downloadZalleRio()
                    zalleRioViewModel.packItem
                        ?.let { font ->
                            if (intent == null) {
                                return@let
                            }
                            val spec = j_2.f(zalleRioViewModel.trackSource, font)

                            spec.applyLock(font.lock ?: Lock.VIDEO)
                            j_2.v(intent, spec)
                            if (zalleRioViewModel.autoApply) {
                                zalleRioViewModel.addTrackExtras(spec)
                                j_2.z(intent, spec)
                            } else {
                                j_2.t(intent, spec)
                            }
                        }
                }
            }

            // The unlock is recorded only when a type was selected.
            resourceType?.also {
                ralveTraViewModel.markUnlockState(it)
            }

            // Reopens or refreshes the overlay so the next locked content can be offered.
            showUnlockContent()

            if (!fragmentWasVisible || earnFailurePoint != unlockFragment.isUnlockGroupVisible()) {
                setPageSource("active")
                ralveTraViewModel.reportPopupShow(intent)
            }
        } else {
            // A failed or unrewarded close only refreshes the overlay if it is already open.
            if (unlockFragment.isVisible) {
                showUnlockContent()
            }
        }
    }

    /**
     * Its load callbacks act only while isVipPending is true, that is, when an ad was requested
     * before it was loaded; both clear the flag, so a later load does not show an ad nobody asked
     * for.
     */
    private val billingCallback = object : AdRewardListener() {
        override fun onAdLoaded(oid: String) {
            if (ralveTraViewModel.isVipPending) {
                pageJob?.cancel(null)
                // When show returns false, the content state is reset and the overlay refreshed,
                // just as on a load error.
                if (SuperUnlockRw.instance.show(this@RalveTraDetailActivity)
                        .not()
                ) {
                    syncUnlockStatus()
                    if (unlockFragment.isVisible) {
                        showUnlockContent()
                    }
                }
                ralveTraViewModel.isVipPending = false
            }
        }

        override fun onAdLoadError(oid: String, errorMsg: String) {
            AdEventValidator.validate(oid, errorMsg)
            if (ralveTraViewModel.isVipPending) {
                syncUnlockStatus()
                ralveTraViewModel.isVipPending = false
                if (unlockFragment.isVisible) {
                    showUnlockContent()
                }
            }
        }

        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            // Every close, rewarded or not, goes through onUnlockStateChanged with the listener's
            // rewarded value.
            onUnlockStateChanged(rewarded)
        }
    }

    override fun onNavigateBack() {
        ActivityHelper.handleClose(this)
    }

    override fun onUnlockCancelled() {
        dismissUnlockContent(false)
    }

    /**
     * An open overlay is hidden but stays added for reuse by showUnlockContent; when it is already
     * hidden, the exit ad is shown and the screen finishes.
     */
    fun dismissUnlockContent(autoDismiss: Boolean) {
        if (unlockFragment.isVisible) {
            if (unlockFragment.isVisible) {
                try {
                    supportFragmentManager.beginTransaction()
                        .run {
                            hide(unlockFragment)
                            // commitAllowingStateLoss lets the hide go through even after the
                            // state has been saved, instead of throwing.
                            commitAllowingStateLoss()
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                y_2.t(binding.bottomFrame)
                if (unlockShown.not()) {
                    unlockShown = true
                    binding.bottomFrame.post {
                    }
                }
            }
        } else {
            SuperDetailExitI.show(this)
            finish()
        }
    }

    /**
     * Before showing the overlay, moves to the tab of the next pending type. For example, with
     * "keyboard" selected and "wallpaper" pending, it finds the wallpaper title index, sets
     * isProgrammaticSwitch, and moves the pager.
     */
    fun showUnlockContent() {
        // Returns early so no fragment transaction starts while the activity is closing.
        if (isFinishing) {
            return
        }
        val selectedType = ralveTraViewModel.selectedType ?: return
        // Read before the frame is changed below, so it records whether the overlay frame was
        // already visible.
        var showLoadingIfNeeded = binding.bottomFrame.visibility == View.VISIBLE
        val pendingType = ralveTraViewModel.getPendingType()
        if (selectedType != pendingType && pendingType != null) {
            val newTabIndex = pagerAdapter.titles.indexOfFirst {
                it.resType.value == pendingType
            }
            if (binding.viewPager.currentItem != newTabIndex) {
                ralveTraViewModel.isProgrammaticSwitch = true
                binding.viewPager.setCurrentItem(newTabIndex)
            }
            ralveTraViewModel.selectedType = pendingType
        }
        val document = binding.bottomFrame
        y_2.K(document)
        try {
            val beginTransaction = supportFragmentManager.beginTransaction()
            var z = false
            // z marks the reuse case; a freshly added fragment gets no updateUnlockUi call here.
            if (unlockFragment.isAdded) {
                beginTransaction.show(unlockFragment)
                z = true
            } else {
                beginTransaction.add(R.id.flUnlockContent, unlockFragment).show(unlockFragment)
            }
            beginTransaction.commitAllowingStateLoss()
            // Runs the commit at once, so the fragment is attached and shown before updateUnlockUi
            // touches it.
            supportFragmentManager.executePendingTransactions()
            if (z) {
                unlockFragment.updateUnlockUi(!showLoadingIfNeeded)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Removes the listener so ad callbacks after destruction no longer reach this activity.
        SuperUnlockRw.instance.removeListener(billingCallback)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object
}
