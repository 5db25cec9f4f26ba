/*
 * Runs the screen where a user tries out a keyboard theme: a chat-style list is backed by the view
 * model, and a live keyboard preview or an activation prompt is shown depending on input-method
 * state. Intent extras are read by parseIntent into fields. Those fields then drive setupViews,
 * event reporting and the choice of banner, enter and exit ad units, so parseIntent must run
 * before them. The enter ad is shown on open and the exit ad is loaded on every resume. finish()
 * is intercepted so that it either shows that exit ad or an exchange dialog before closing.
 */
package com.bralerix.ui.tryout

import app.elbevo.SuperApplyBa
import app.elbevo.SuperApplyEnterI
import app.elbevo.SuperApplyExitI
import app.keyboard.ThemeDrawableProvider as ApkTheme
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.d_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.r_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import navigation.ActivityStarter
import common.PrefsProvider
import base.BindingActivity
import keyboard.theme.ThemeProvider as PackTheme
import app.remoteconfig.RemoteConfig
import com.android.billingclient.api.y_2
import com.applovin.impl.adview.activity.b.h_2
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.create.CreateThemeActivity
import com.bralerix.data.model.Multiple
import com.bralerix.data.model.keyboard.TryoutDiyKeyboard
import com.bralerix.data.model.keyboard.TryoutKeyboardAd
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle
import com.bralerix.data.model.pack.WallPackContent
import com.bralerix.plugin.ad.AdContainerView
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.plugin.keyboard.KeyboardPresenter2 as KeyboardPresenter
import com.bralerix.plugin.keyboard.KeyboardView2
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.plugin.view.KeyboardPreviewView2
import com.bralerix.ui.dialog.appexchange.AppExchangeApply
import com.bralerix.ui.tryout.chat.ChatEditText
import app.misc.CodecHelper
import ui.binding.TryoutKeyboardActivityBinding
import helper.ActivityHelper
import app.ui.rate.RateHelper
import util.DeviceInfo
import ip.DeviceUtils
import java.text.SimpleDateFormat
import java.util.Date
import app.exchange.AppExchangeHelper as AppExchangeManager
import kotlinx.coroutines.launch
import track.EventReporter
import track.TrackSpecUtils
import app.setup.getSetupStep
import org.greenrobot.eventbus.EventBus
import ads2.AdUnit
import ads2.BannerAdUnit
import ads2.EnterInterstitialAdUnit
import ads2.InterstitialAdUnit
import rk.KeyboardLayoutObserver
import s3.ActivityCallbacks
import diy.event.DiyApplyEnterI
import diy.event.DiyApplyExitI
import app.flags.CfApplyBaFlag
import app.flags.CfApplyEnterIFlag
import app.flags.CfApplyExitIFlag
import app.analytics3.TaApplyEnter
import app.analytics3.TaApplyExit
import keyboard.event.KbApplyEnter
import keyboard.event.KbApplyExit
import keyboard.event.KbSetupNa
import keyboard.event.KbSetupNab
import common.Event
import app.theme.Theme2 as Theme
import app.theme.ThemeManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.theme2.CustomThemeSource as CustomTheme
import transition.AiPicApplyEnterI
import transition.AiPicApplyExitI
import tryout.ui.ActionBarThemeCoroutine
import tryout.ui.TryoutAdapter
import tryout.ui.TryoutViewModel
import builtin.KeyboardProfile as BuiltInTheme
import themefont.TfApplyEnter
import themefont.TfApplyExit

class TryoutKeyboardActivity : BindingActivity<TryoutKeyboardActivityBinding>() {
    /**
     * Registered while the activity is being constructed, which satisfies the AndroidX rule that
     * result launchers be registered before the activity reaches STARTED.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityCallbacks(this, 13))
    /**
     * Scoped to this activity through viewModels(), so it survives configuration changes;
     * itemList, items, applied, diyShowData and applyResult all live here.
     */
    val viewModel: TryoutViewModel by viewModels()
    /**
     * Stays 1 until parseIntent reads key_tryout_type, and 1 is also the default when that extra
     * is absent. The values used here (1, 3, 4, 5, 9, 10, 11, 13, 15, 17, 20) select reporting, ad
     * units and whether the DIY row appears.
     */
    var tryoutType: Int = 1
    /**
     * An empty value makes setupViews fall back to the default theme; otherwise it is the lookup
     * key across apk, pack, custom and built-in themes.
     */
    var themePackageName: String = ""
    /**
     * Only wallContent.imageUrl is read from this, and only to fill the wallpaper background.
     */
    var wallPack: WallPackContent? = null
    /**
     * Affects the ad choice only for type 10; it is also handed to the adapter as superTheme.
     */
    var isSuper: Boolean = false
    /**
     * Compared in getTrackKey and getTrackName, where "more_keyboard", "diy" and "keyboard" get
     * special handling.
     */
    var source: String = ""
    var target: String = ""
    val adapter: TryoutAdapter = TryoutAdapter()
    /**
     * Kept so onDestroy can detach it from the root view's tree observer.
     */
    var keyboardLayoutObserver: KeyboardLayoutObserver? = null
    /**
     * A one-shot flag: when true, the next finish() closes at once without ad or dialog and clears
     * the flag again.
     */
    var bypassFinishCheck: Boolean = false
    /**
     * Posted by showActivatePrompt with a 200 ms delay on the edit text.
     */
    val showActivateRunnable = d_2(this, 25)
    /**
     * Counts keyboard shows as completed setups, saved under setup_keyboard_complete_count, to
     * decide when to ask for a rating.
     */
    val keyboardVisibilityListener = object : KeyboardLayoutObserver.VisibilityCallback {
        override fun onKeyboardShow() {
            if (!isFinishing) {
                val activity = this@TryoutKeyboardActivity
                val rateHelper = RateHelper(activity)
                val rateEnabled = rateHelper.isRateEnabled()
                val prefs = rateHelper.prefs
                var rateShown = false
                // Worked case with rating enabled: a stored 0 becomes 1 with no dialog; on the
                // next show 1 becomes 2, the dialog opens and the RATE flag is set. After that the
                // count of 2 fails the check, so it never grows again.
                val completeCount = prefs.getInt("setup_keyboard_complete_count", 0)
                // The rate dialog comes up on the second completed keyboard setup.
                if (completeCount < 2 && rateEnabled) {
                    val newCount = completeCount + 1
                    if (newCount == 2) {
                        rateHelper.showRateDialog(activity, null)
                        // finish() reads this same RATE key, so an exchange dialog is only
                        // possible after this line has run.
                        rateHelper.prefs.edit().putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply()
                        rateShown = true
                    }
                    rateHelper.prefs.edit().putInt("setup_keyboard_complete_count", newCount).apply()
                }
                if (rateShown) {
                    // Set only when this show opened the dialog; finish() clears it once the
                    // activity really closes.
                    AppExchangeManager.rateRequested = true
                }
            }
        }

        // No action is taken when the keyboard hides.
        override fun onKeyboardHide() {
        }
    }

    override fun initWindow() {
        super.initWindow()
        ActivityHelper.setupWindow(this)
    }

    /**
     * Each required child is looked up by ID in a fixed nested order, and the first one missing
     * throws a NullPointerException naming its resource. A layout edit that drops or renames any
     * of these IDs fails here at launch, not later.
     */
    override fun createBinding(): TryoutKeyboardActivityBinding {
        val inflate = layoutInflater.inflate(R.layout.tryout_keyboard_activity, null, false)
        val keyboard_container = R.id.KeyboardContainer
        val view = ViewBindings.findChildViewById<KeyboardPreviewView2>(inflate, keyboard_container)
        if (view != null) {
            val ad_container = R.id.adContainer
            val adContainerView = ViewBindings.findChildViewById<AdContainerView>(inflate, ad_container)
            if (adContainerView != null) {
                val bg_iv = R.id.bgIV
                val appCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(inflate, bg_iv)
                if (appCompatImageView != null) {
                    val bg_wall_iv = R.id.bgWallIV
                    val appCompatImageView2 = ViewBindings.findChildViewById<AppCompatImageView>(inflate, bg_wall_iv)
                    if (appCompatImageView2 != null) {
                        val et_keyboard_try = R.id.et_keyboard_try
                        val chatEditText = ViewBindings.findChildViewById<ChatEditText>(inflate, et_keyboard_try)
                        if (chatEditText != null) {
                            val fl_activate = R.id.flActivate
                            val frameLayout = ViewBindings.findChildViewById<FrameLayout>(inflate, fl_activate)
                            if (frameLayout != null) {
                                val fl_input_container = R.id.flInputContainer
                                val frameLayout2 = ViewBindings.findChildViewById<FrameLayout>(inflate, fl_input_container)
                                if (frameLayout2 != null) {
                                    val fl_preview = R.id.flPreview
                                    val frameLayout3 = ViewBindings.findChildViewById<FrameLayout>(inflate, fl_preview)
                                    if (frameLayout3 != null) {
                                        val iv_emoji_action = R.id.ivEmojiAction
                                        val appCompatImageView3 = ViewBindings.findChildViewById<AppCompatImageView>(inflate, iv_emoji_action)
                                        if (appCompatImageView3 != null) {
                                            val key_popup_tv = R.id.keyPopupTV
                                            val textView = ViewBindings.findChildViewById<TextView>(inflate, key_popup_tv)
                                            if (textView != null) {
                                                val keyboard_background_iv = R.id.keyboardBackgroundIV
                                                val imageView = ViewBindings.findChildViewById<ImageView>(inflate, keyboard_background_iv)
                                                if (imageView != null) {
                                                    val keyboardParent = R.id.keyboardParent
                                                    val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(inflate, keyboardParent)
                                                    if (constraintLayout != null) {
                                                        val keyboardView = R.id.keyboardView
                                                        val view2 = ViewBindings.findChildViewById<KeyboardView2>(inflate, keyboardView)
                                                        if (view2 != null) {
                                                            val more_option_iv = R.id.moreOptionIV
                                                            val imageView2 = ViewBindings.findChildViewById<ImageView>(inflate, more_option_iv)
                                                            if (imageView2 != null) {
                                                                val recycler_list = R.id.recyclerList
                                                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflate, recycler_list)
                                                                if (recyclerView != null) {
                                                                    // The layout root must itself be a ConstraintLayout
                                                                    // or this cast throws; it is passed twice, as the
                                                                    // root and as rootLayout.
                                                                    val constraintLayout2 = inflate as ConstraintLayout
                                                                    val sticker_iv = R.id.stickerIV
                                                                    val imageView3 = ViewBindings.findChildViewById<ImageView>(inflate, sticker_iv)
                                                                    if (imageView3 != null) {
                                                                        val stripe_view = R.id.stripeView
                                                                        val frameLayout4 = ViewBindings.findChildViewById<FrameLayout>(inflate, stripe_view)
                                                                        if (frameLayout4 != null) {
                                                                            val tool_bar = R.id.toolBar
                                                                            val tryToolBarLayout = ViewBindings.findChildViewById<TryToolBarLayout>(inflate, tool_bar)
                                                                            if (tryToolBarLayout != null) {
                                                                                val tv_activate = R.id.tvActivate
                                                                                val appCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(inflate, tv_activate)
                                                                                if (appCompatTextView != null) {
                                                                                    val view_tryout_mask = R.id.viewTryoutMask
                                                                                    val child = ViewBindings.findChildViewById<View>(inflate, view_tryout_mask)
                                                                                    if (child != null) {
                                                                                        // Arguments are positional and must match the
                                                                                        // binding constructor's order, since several share a
                                                                                        // type (three FrameLayouts, two
                                                                                        // AppCompatImageViews).
                                                                                        return TryoutKeyboardActivityBinding(constraintLayout2, view, adContainerView, appCompatImageView, appCompatImageView2, chatEditText, frameLayout, frameLayout2, frameLayout3, recyclerView, constraintLayout2, frameLayout4, tryToolBarLayout, appCompatTextView, child)
                                                                                    }
                                                                                    throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(view_tryout_mask))
                                                                                }
                                                                                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(tv_activate))
                                                                            }
                                                                            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(tool_bar))
                                                                        }
                                                                        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(stripe_view))
                                                                    }
                                                                    throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(sticker_iv))
                                                                }
                                                                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(recycler_list))
                                                            }
                                                            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(more_option_iv))
                                                        }
                                                        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(keyboardView))
                                                    }
                                                    throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(keyboardParent))
                                                }
                                                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(keyboard_background_iv))
                                            }
                                            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(key_popup_tv))
                                        }
                                        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(iv_emoji_action))
                                    }
                                    throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(fl_preview))
                                }
                                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(fl_input_container))
                            }
                            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(fl_activate))
                        }
                        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(et_keyboard_try))
                    }
                    throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(bg_wall_iv))
                }
                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(bg_iv))
            }
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(ad_container))
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(keyboard_container))
    }

    /**
     * Seeds the list with a title row stamped with the current time, adds the DIY row only when
     * its conditions hold, and then wires observers, the banner and ad-cover handling.
     */
    override fun initData() {
        val viewModel = viewModel
        // Computed once here, so the DIY row decision below uses the state at this moment;
        // onPostResume later adds or removes the row as the state changes.
        val needsInputMethodSetup = CodecHelper.needsInputMethodSetup(this)
        val tryoutType = tryoutType
        val list = ArrayList<Multiple>()
        // Uses 24-hour hours and minutes, for example 14:05; the device default locale is applied
        // by SimpleDateFormat.
        val currentTime = SimpleDateFormat("HH:mm").format(Date())
        list.add(TryoutKeyboardTitle(0, currentTime))
        // Type 3 (pack theme) and type 20 (super theme) are the only types that get the DIY row,
        // and only when no input-method setup is needed.
        if (!needsInputMethodSetup && (tryoutType == 3 || tryoutType == 20)) {
            list.add(TryoutDiyKeyboard())
            viewModel.diyShowData.value = Event(true)
        }
        viewModel.itemList.value = list
        // Uses the screen height as a reference for detecting keyboard show and hide on the root
        // layout; callbacks fire into keyboardVisibilityListener registered on the next line.
        val observer = KeyboardLayoutObserver(binding!!.rootLayout, DeviceInfo.getScreenHeight(this))
        keyboardLayoutObserver = observer
        observer.callbacks.add(keyboardVisibilityListener)
        // Each emission replaces the adapter's contents wholesale, so a full notifyDataSetChanged
        // is used and there are no item-level animations.
        this.viewModel.items.observe(this) { listItem ->
            adapter.items.clear()
            adapter.items.addAll(listItem)
            adapter.notifyDataSetChanged()
            val current = this.viewModel.itemList.value
            // True only when the current list exists and holds no TryoutKeyboardAd; a null list
            // yields false.
            val hasNoAd = current != null && current.firstOrNull { it is TryoutKeyboardAd } == null
            if (hasNoAd) {
                binding!!.flPreview.visibility
            }
        }
        this.viewModel.applied.observe(this) { applied ->
            if (applied && !DeviceUtils.isImeSelected(this, binding!!.etKeyboardTry)) {
                showActivatePrompt()
            }
        }
        this.viewModel.diyShowEvent.observe(this) {
            this.viewModel.reportPage(intent, "diy_show")
        }
        // Type 20 uses the super banner; every other type, including 10 with isSuper set, uses
        // CfApplyBaFlag.
        val bannerAd: BannerAdUnit = if (this.tryoutType == 20) SuperApplyBa else CfApplyBaFlag
        bannerAd.showIn(binding!!.adContainer, this)
        // Both callbacks read the binding through ?., so a cover event after the binding is gone
        // does nothing.
        AdCoverManager.addObserver2(this, object : AdCoverManager.CoverCallbackAdapter() {
            override fun onCoverShow() {
                val container = binding?.adContainer
                if (container != null) {
                    y_2.t(container)
                }
            }

            override fun onCoverHide() {
                val container = binding?.adContainer
                if (container != null) {
                    y_2.K(container)
                }
            }
        })
    }

    /**
     * parseIntent must come first, because setupViews, the reporting branch and the enter-ad
     * choice all read the fields it fills.
     */
    override fun initViews() {
        parseIntent()
        setupViews()
        // Closing goes through the overridden finish(), so the exit ad or exchange dialog logic
        // still applies; the soft input is hidden first.
        binding!!.toolBar.setNavigationListener {
            DeviceUtils.hideSoftInput(this)
            finish()
        }
        binding!!.tvActivate.setOnClickListener(h_2(this, 21))
        val tryoutType = tryoutType
        // Types 1, 3, 9 and 20 report through the view model, and type 15 (the intent built with
        // no theme) reports a layout event. Any other type, for example 5 for a custom theme,
        // reports theme_apply_page with name, key, setup step and source.
        if (tryoutType == 1 || tryoutType == 3 || tryoutType == 9 || tryoutType == 20) {
            viewModel.reportPage(intent, "show")
        } else if (tryoutType == 15) {
            val context = App.getContext()
            EventReporter.reportEvent("check_out_activity_layout", "check_out_activity_layout_kb_open", TrackSpecUtils.newBundleBuilder(context))
        } else {
            val context = App.getContext()
            val bundleBuilder = TrackSpecUtils.newBundleBuilder(context)
            bundleBuilder.put("name", getTrackName())
            bundleBuilder.put("key", getTrackKey())
            bundleBuilder.put("n", getSetupStep().toString())
            bundleBuilder.put("source", source)
            EventReporter.reportEvent("theme_apply_page", "show", bundleBuilder)
        }
        // Types not listed, such as 1, 3 and 4, use KbApplyEnter. getTryoutPage maps the same
        // types to exit units, so both tables must change together.
        val enterAd: EnterInterstitialAdUnit = when (this.tryoutType) {
            5 -> DiyApplyEnterI
            13 -> TfApplyEnter
            17 -> TaApplyEnter.Entry
            20 -> SuperApplyEnterI
            9 -> CfApplyEnterIFlag
            10 -> if (isSuper) SuperApplyEnterI else CfApplyEnterIFlag
            11 -> AiPicApplyEnterI
            else -> KbApplyEnter
        }
        enterAd.show(this)
    }

    /**
     * Unless bypassed, closing runs in lifecycleScope. The exchange dialog is requested only when
     * no input-method setup is needed and the RATE flag is true. With no dialog, the exit
     * interstitial is shown, the activity finishes and rateRequested is cleared. With a dialog,
     * the activity stays open and the dialog is shown under the tag appExchange.
     */
    override fun finish() {
        if (bypassFinishCheck) {
            bypassFinishCheck = false
            // super.finish() is called directly so this override is not re-entered.
            super.finish()
        } else {
            lifecycleScope.launch {
                val activity = this@TryoutKeyboardActivity
                // The exchange dialog is only offered after the rate flag has been stored.
                val dialog = if (CodecHelper.needsInputMethodSetup(activity) ||
                    !PrefsProvider.getPreferences(activity).getBoolean("com.kikatech.theme.shared.preference.key.RATE", false)
                ) {
                    null
                } else {
                    AppExchangeManager.getAppExchangeDialog(activity, AppExchangeApply, "apply_exit")
                }
                if (dialog == null) {
                    getTryoutPage().show(activity)
                    // Qualified super call so that, inside the coroutine, the base finish() runs
                    // instead of recursing into this override.
                    super@TryoutKeyboardActivity.finish()
                    AppExchangeManager.rateRequested = false
                } else {
                    dialog.showSafely(supportFragmentManager, "appExchange")
                }
            }
        }
    }

    /**
     * For example, source "more_keyboard" yields target and "diy" yields "diy"; any other source,
     * including an empty one, yields the theme package name.
     */
    fun getTrackKey(): String {
        return when (source) {
            "more_keyboard" -> target
            "diy" -> "diy"
            "keyboard" -> "keyboard"
            else -> themePackageName
        }
    }

    /**
     * Same mapping as getTrackKey except for the fallback, which reads the toolbar's themeName and
     * so needs the binding to exist.
     */
    fun getTrackName(): String {
        return when (source) {
            "more_keyboard" -> target
            "diy" -> "diy"
            "keyboard" -> "keyboard"
            else -> binding!!.toolBar.themeName
        }
    }

    /**
     * The unit chosen here is preloaded in onResume and shown in finish(), so both calls must
     * agree on tryoutType and isSuper.
     */
    fun getTryoutPage(): InterstitialAdUnit {
        return when (tryoutType) {
            5 -> DiyApplyExitI
            13 -> TfApplyExit
            17 -> TaApplyExit.Entry
            20 -> SuperApplyExitI
            9 -> CfApplyExitIFlag
            10 -> if (isSuper) SuperApplyExitI else CfApplyExitIFlag
            11 -> AiPicApplyExitI
            else -> KbApplyExit
        }
    }

    /**
     * Every field is overwritten on each call. Missing extras give type 1, empty strings, false
     * and a null wallpaper pack, and a null intent leaves the fields as they were.
     */
    fun parseIntent() {
        val intent = intent
        if (intent != null) {
            tryoutType = intent.getIntExtra("key_tryout_type", 1)
            themePackageName = intent.getStringExtra("key_package_name") ?: ""
            wallPack = intent.getParcelableExtra("wallpaper_pack")
            isSuper = intent.getBooleanExtra("is_super", false)
            source = intent.getStringExtra("key_source") ?: ""
            target = intent.getStringExtra("key_target") ?: ""
        }
    }

    /**
     * Safe to repeat on a new intent: the layout manager, click listener and adapter are all
     * reassigned rather than added.
     */
    fun setupViews() {
        val recyclerList = binding!!.recyclerList
        // Orientation 1 is LinearLayoutManager.VERTICAL, without reverse layout.
        recyclerList.layoutManager = LinearLayoutManager(this, 1, false)
        adapter.itemClickListener = { multiple: Multiple ->
            if (multiple is TryoutDiyKeyboard) {
                // A fresh TrackSpec is used when the intent carries none, so page_name is always
                // set.
                val spec = TrackSpecUtils.getTrackSpec(intent) ?: TrackSpec()
                spec.putExtra("page_name", "apply_page")
                val createIntent = CreateThemeActivity.createIntent(this, spec, true)
                ActivityStarter.start(this, createIntent)
                bypassFinishCheck = true
                finish()
            }
        }
        // Set before the adapter is attached so the first bind already sees it.
        adapter.superTheme = isSuper
        recyclerList.adapter = adapter
        val wallPack = wallPack
        if (wallPack != null) {
            val wallContent = wallPack.wallContent
            if (wallContent != null) {
                val imageUrl = wallContent.imageUrl
                if (imageUrl != null) {
                    // A null or empty URL leaves bgWallIV's visibility as the layout defines it.
                    if (imageUrl.isNotEmpty()) {
                        binding!!.bgWallIV.visibility = View.VISIBLE
                        Glide.getRetriever(this).get(this).load(imageUrl).transform(CenterCrop())
                            .into(binding!!.bgWallIV)
                    }
                }
            }
        }
        lifecycleScope.launch(block = ActionBarThemeCoroutine(this, null))
        binding!!.toolBar.bindTheme(themePackageName)
        // Two exclusive paths. When no input-method setup is needed, only the activation prompt
        // may be shown. Otherwise the preview gets a presenter for the resolved theme.
        if (!CodecHelper.needsInputMethodSetup(this)) {
            if (!DeviceUtils.isImeSelected(this, binding!!.etKeyboardTry)) {
                showActivatePrompt()
            }
        } else {
            val preview = binding!!.keyboardContainer
            val packageName = themePackageName
            preview.isPreviewOnly = false
            val themeManager = ThemeManager.Holder.INSTANCE
            // Lookup order is apk, pack, custom, then built-in, falling back to the default theme;
            // an empty name goes straight to the default. If even the default is null, the
            // previous presenter stays.
            val theme: Theme? = if (packageName.isEmpty()) {
                themeManager.getDefaultTheme()
            } else {
                themeManager.findApkTheme(packageName)
                    ?: themeManager.findPackTheme(packageName)
                    ?: themeManager.findCustomTheme(packageName)
                    ?: themeManager.findBuiltInTheme(packageName)
                    ?: themeManager.getDefaultTheme()
            }
            if (theme != null) {
                preview.presenter = KeyboardPresenter(preview, theme)
            }
        }
    }

    /**
     * Returns early, without posting applyResult, when the theme is already current. Otherwise it
     * resolves the theme in the order apk, pack, built-in (by name), custom, with no default
     * fallback. It posts false when nothing matches, or applies the theme and posts true.
     */
    fun refreshThemeState() {
        val themeManager = ThemeManager.Holder.INSTANCE
        if (themeManager.isCurrentTheme(themePackageName)) {
            return
        }
        val viewModel = viewModel
        val packageName = themePackageName
        var theme: Theme? = themeManager.findApkTheme(packageName)
        if (theme == null) {
            theme = themeManager.findPackTheme(packageName)
        }
        if (theme == null) {
            // Built-in themes are scanned by name, and a match is taken as the result.
            val iterator = themeManager.getBuiltInThemes().iterator()
            while (iterator.hasNext()) {
                val builtIn = iterator.next()
                if (builtIn.name == packageName) {
                    theme = builtIn
                    break
                }
            }
        }
        if (theme == null) {
            theme = themeManager.findCustomTheme(packageName)
        }
        if (theme == null) {
            viewModel.applyResult.value = false
        } else {
            themeManager.applyTheme(theme)
            viewModel.applyResult.value = true
        }
    }

    /**
     * Called from setupViews, onPostResume and the applied observer; each call posts the runnable
     * again after 200 ms on the edit text.
     */
    fun showActivatePrompt() {
        y_2.t(binding!!.flPreview)
        y_2.t(binding!!.tvActivate)
        binding!!.etKeyboardTry.postDelayed(showActivateRunnable, 200L)
    }

    /**
     * The observer is itself the global layout listener, so it is removed from the root view it
     * was built with before the activity goes away.
     */
    override fun onDestroy() {
        val keyboardLayoutObserver = keyboardLayoutObserver
        if (keyboardLayoutObserver != null) {
            keyboardLayoutObserver.rootView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutObserver)
        }
        r_2.c(23, null, EventBus.getDefault())
        super.onDestroy()
    }

    /**
     * setIntent makes later reads of intent (reporting, track spec) see the new extras. initData
     * is not re-run, so the item list and banner keep the choices made for the earlier intent.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        parseIntent()
        setupViews()
    }

    /**
     * Pauses sensing, video and parallax, then marks the presenter inactive, stops its animation
     * and clears every pending message, since a null token removes all callbacks. onResume
     * restarts these.
     */
    override fun onPause() {
        super.onPause()
        val preview = binding!!.keyboardContainer
        val presenter = preview.presenter
        if (presenter != null) {
            presenter.sensorHelper?.stopSensing()
            val videoPlayer = presenter.videoPlayer
            if (videoPlayer != null && videoPlayer.isPlaying()) {
                presenter.videoPlayer!!.pause()
            }
            presenter.parallaxHandler?.pause()
        }
        val presenter2 = preview.presenter
        if (presenter2 != null) {
            presenter2.isActive = false
            presenter2.stopAnimation()
            presenter2.handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Rechecks activation, then for types 3 and 20 keeps the DIY row in step with input-method
     * state. For example, [Title] becomes [Title, Diy] when setup is not needed, and the row is
     * removed again when it is. A copied list is posted so LiveData emits a new instance.
     */
    override fun onPostResume() {
        super.onPostResume()
        val needsInputMethodSetup = CodecHelper.needsInputMethodSetup(this)
        if (!needsInputMethodSetup) {
            if (!DeviceUtils.isImeSelected(this, binding!!.etKeyboardTry)) {
                showActivatePrompt()
            }
        }
        val viewModel = viewModel
        val tryoutType = tryoutType
        if (tryoutType == 3 || tryoutType == 20) {
            val list = ArrayList<Multiple>()
            val value = viewModel.itemList.value
            if (value != null) {
                list.addAll(value)
            }
            val size = list.size
            if (!needsInputMethodSetup) {
                val diyItem = list.firstOrNull { it is TryoutDiyKeyboard }
                // Inserting at index 1 keeps the DIY row directly under the title and requires at
                // least one existing row.
                if (diyItem == null && list.size >= 1) {
                    list.add(1, TryoutDiyKeyboard())
                    viewModel.itemList.value = list
                    viewModel.diyShowData.value = Event(true)
                }
                // Returning here skips the removal branch, which only applies when setup is
                // needed.
                return
            }
            if (list.isNotEmpty()) {
                list.removeAll { it is TryoutDiyKeyboard }
                // The list is posted only if something was actually removed, which avoids a
                // needless full rebind.
                if (size != list.size) {
                    viewModel.itemList.value = list
                }
            }
        }
    }

    /**
     * Restarts preview sensing, video and parallax, then preloads the exit interstitial so
     * finish() can show it. Remote value "1" or "2" picks KbSetupNab, and anything else, including
     * an empty or missing value, picks KbSetupNa.
     */
    override fun onResume() {
        super.onResume()
        val preview = binding!!.keyboardContainer
        val presenter = preview.presenter
        if (presenter != null) {
            presenter.sensorHelper?.startSensing()
            presenter.resumeVideo()
            presenter.parallaxHandler?.resume()
        }
        val presenter2 = preview.presenter
        if (presenter2 != null) {
            presenter2.onResume()
        }
        getTryoutPage().load(this)
        val popStyle = RemoteConfig.getString("activate_pop_style")
        val setupAd: AdUnit = if (popStyle == "1" || popStyle == "2") KbSetupNab else KbSetupNa
        setupAd.load(this)
    }

    override fun onStart() {
        super.onStart()
        // The shown flag is true only between onStart and onStop.
        KeyboardPreviewPage.setShown(true)
    }

    override fun onStop() {
        super.onStop()
        KeyboardPreviewPage.setShown(false)
    }

    override fun getPageName(): String {
        return "TryoutKeyboardActivity"
    }

    companion object {
        @JvmStatic
        fun newDefaultIntent(context: Context): Intent {
            return newThemeIntent(context, "", null, null)
        }

        /**
         * Builds a type 1 intent and then overwrites the package name that newTypeIntent copied
         * from the current theme.
         */
        fun newApkThemeIntent(context: Context, packageName: String, source: String, spec: TrackSpec?): Intent {
            val intent = newTypeIntent(context, 1, source, spec)
            intent.putExtra("key_package_name", packageName)
            return intent
        }

        /**
         * Fills key_package_name from the currently applied theme, or "" for an unmatched theme
         * type; callers that target a specific theme overwrite it afterwards.
         */
        fun newTypeIntent(context: Context, type: Int, source: String, spec: TrackSpec?): Intent {
            val intent = Intent(context, TryoutKeyboardActivity::class.java)
            intent.putExtra("key_tryout_type", type)
            intent.putExtra("key_source", source)
            val theme = ThemeManager.Holder.INSTANCE.currentTheme
            val packageName = when (theme) {
                is BuiltInTheme -> theme.name
                is ApkTheme -> theme.packageName
                is PackTheme -> theme.themePackage
                is CustomTheme -> theme.name
                else -> ""
            }
            intent.putExtra("key_package_name", packageName)
            if (spec != null) {
                TrackSpecUtils.putTrackSpec(intent, spec)
            }
            return intent
        }

        /**
         * Maps the theme kind to a tryout type: built-in 4, apk 1, pack 3, custom 5, anything else
         * (including null) 15 with an empty package name.
         */
        fun newThemeIntent(context: Context, source: String, theme: Theme?, spec: TrackSpec?): Intent {
            val intent: Intent
            if (theme is BuiltInTheme) {
                intent = newTypeIntent(context, 4, source, spec)
                intent.putExtra("key_package_name", theme.name)
            } else if (theme is ApkTheme) {
                intent = newApkThemeIntent(context, theme.packageName, source, spec)
            } else if (theme is PackTheme) {
                intent = newPackThemeIntent(context, theme.themePackage, source, spec)
            } else if (theme is CustomTheme) {
                intent = newTypeIntent(context, 5, source, spec)
                intent.putExtra("key_package_name", theme.name)
            } else {
                intent = Intent(context, TryoutKeyboardActivity::class.java)
                intent.putExtra("key_tryout_type", 15)
                intent.putExtra("key_package_name", "")
                intent.putExtra("key_source", source)
                if (spec != null) {
                    TrackSpecUtils.putTrackSpec(intent, spec)
                }
            }
            return intent
        }

        /**
         * Null package or source values are stored as-is; parseIntent later turns a missing string
         * into "".
         */
        fun newPackThemeIntent(context: Context, packageName: String?, source: String?, spec: TrackSpec?): Intent {
            val intent = Intent(context, TryoutKeyboardActivity::class.java)
            intent.putExtra("key_tryout_type", 3)
            intent.putExtra("key_package_name", packageName)
            intent.putExtra("key_source", source)
            if (spec != null) {
                TrackSpecUtils.putTrackSpec(intent, spec)
            }
            return intent
        }

        /**
         * The only builder that sets is_super and the wallpaper pack, producing type 20; the track
         * spec is required here instead of optional.
         */
        fun newSuperThemeIntent(
            context: Context,
            themePackageName: String,
            content: WallPackContent?,
            source: String?,
            spec: TrackSpec
        ): Intent {
            val intent = Intent(context, TryoutKeyboardActivity::class.java)
            intent.putExtra("key_tryout_type", 20)
            intent.putExtra("key_package_name", themePackageName)
            intent.putExtra("wallpaper_pack", content)
            intent.putExtra("is_super", true)
            intent.putExtra("key_source", source)
            TrackSpecUtils.putTrackSpec(intent, spec)
            return intent
        }
    }
}
