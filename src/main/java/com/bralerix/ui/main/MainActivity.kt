/*
 * Hosts the app's four main tabs as fragments in one container. Tabs are switched by hiding the
 * other fragments rather than replacing them. Incoming intents are routed to a tab, to a theme
 * page opened from a push, or to a wrapped target activity. After initViews asks for consent,
 * onConsentResult may show a blocking privacy dialog before ads are shown, and the ad SDK listener
 * also shows ads once the SDK is ready. handleIntent, showFragment and onResume read extras from
 * the activity's current intent and remove them, so each extra is handled only once.
 */
package com.bralerix.ui.main

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import splash.EmojiEggPrefs
import base.BindingActivity
import app.ads.AdCountSource
import com.android.billingclient.api.y_2
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.model.app.Item
import com.bralerix.plugin.manager.App
import com.bralerix.ui.dialog.appexchange.AppExchangeStay
import com.bralerix.ui.themes.detail.createPushIntent
import com.bralerix.ui.weiget.CenterTextLayout
import com.bralerix.utils.IntentPack
import databinding.MainActivityBinding
import app.home.HomeFragment
import app.home.ResetBannerPositionAction
import app.dispatch.AiPicToPicHost
import app.dispatch2.ResultDispatcher
import host.ActivityHelper
import sticker.store.StickerStoreFragment
import app.editor.MinePageFragment
import app.wallpaper2.WallpaperHomeFragment
import app.exchange.AppExchangeHelper
import app.redeem.RedeemFragment
import app.agent2.AgentUtil
import app.theme.ThemeManager
import app.theme.vip.ThemeVipCache
import app.misc.CodecHelper
import utils.ClickUtils
import app.utils.getParcelableExtraCompat
import app.utils.getSerializableExtraCompat
import app.startup2.AppContextHolder
import analytics2.EventTracker
import ads2.AdManager
import app.forceupdate.ForceUpdateHelper
import app.setup.createKeyboardArgs
import track.EntryType
import gdpr.GdprConsent
import gdpr.GdprConsent.ConsentHost
import core.CoreConfig
import ads.AdsInitializer
import launcher.ActivityLauncher
import privacy.PrivacyDialogHelper
import privacy.PrivacyPolicySpan

class MainActivity : BindingActivity<ViewBinding>(), ConsentHost, AdCountSource {

    /**
     * Index of the shown tab, 0 to 3 as in the companion constants. It starts at 0 and is also
     * returned by getMaxAdCount.
     */
    var currentTab = 0
    /**
     * Maps each tab index to its button. It is filled in initData, so tabClickListener and the
     * highlight loop in selectTab find nothing before then.
     */
    val tabViews = ArrayMap<Int, CenterTextLayout>(4)
    /**
     * The fragments are created once with the activity and reused. selectTab adds each one on its
     * first use and only hides or shows it afterwards.
     */
    val homeFragment = HomeFragment().apply { arguments = Bundle() }
    val wallpaperFragment = WallpaperHomeFragment().apply { arguments = Bundle() }
    val stickerStoreFragment = StickerStoreFragment().apply { arguments = Bundle().apply { putString("key_source", "") } }
    val myFragment = MinePageFragment().apply { arguments = Bundle() }

    /**
     * Finds the clicked button by comparing it with each entry in tabViews, then switches without
     * forcing. Clicking the current tab therefore only refreshes the highlights.
     */
    val tabClickListener = View.OnClickListener { view ->
        for ((index, tabView) in tabViews) {
            if (tabView == view) {
                selectTab(index, false)
            }
        }
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts. Results from the
     * keyboard setup screen go to ResultDispatcher, which is given 18.
     */
    val setupResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { ResultDispatcher(this, 18).onActivityResult(it) }

    /**
     * Added as an ad SDK init listener in initViews. It shows ads once the SDK is ready, unless
     * the activity is already finishing.
     */
    val finishCallback = object : AdManager.SdkInitListener {
        override fun onInitialized() {
            if (isFinishing) {
                return
            }
            AdManager.showAdsOnActivity(this@MainActivity)
        }
    }

    /**
     * Ends in helper.onFinish, which shows ads. That happens at once if the privacy dialog is
     * disabled in preferences or was already agreed to, and otherwise when the dialog is
     * dismissed. It returns with no ads if the activity is finishing or destroyed, or if a privacy
     * dialog is already showing, which keeps a second dialog from stacking.
     */
    override fun onConsentResult(consented: Boolean) {
        if (this.isFinishing || this.isDestroyed) {
            return
        }
        val helper = PrivacyDialogHelper.Callback {
            AdManager.showAdsOnActivity(this)
        }
        if (this.isFinishing) {
            return
        }
        if (PrivacyDialogHelper.dialog != null && PrivacyDialogHelper.dialog.isShowing) {
            return
        }

        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        // Defaults to true, so the dialog appears unless this preference was set to false.
        val canShowPrivacy = sp.getBoolean("can_show_privacy", true)
        if (!canShowPrivacy) {
            helper.onFinish()
            return
        }

        // Loads the stored agreement into the shared flag, so the ad initializer sees it even when
        // the dialog is skipped.
        AdsInitializer.privacyAgreed = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isAgree", false)
        if (AdsInitializer.privacyAgreed) {
            helper.onFinish()
            return
        }

        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_new, null)
        val tvContent: TextView = dialogView.findViewById(R.id.tv_content)
        val appName = getString(com.zalrara.modulesystem.R.string.app_name)
        val content = String.format(getString(R.string.privacy_policy_content), appName)
        val spannableString = SpannableString(content)
        val policyText = getString(R.string.privacy_policy)
        // Both spans cover the same range, starting at the first occurrence of the policy name in
        // the formatted text.
        val indexStart = content.indexOf(policyText)
        spannableString.setSpan(PrivacyPolicySpan(this), indexStart, content.indexOf(policyText) + policyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#1B9AE7")), indexStart, content.indexOf(policyText) + policyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent.text = spannableString
        // Without this movement method the clickable span would not react to taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        // 初始化Agree按钮
        val btnAgree: TextView = dialogView.findViewById(R.id.btn_agree)
        // 初始化NO按钮
        val btnNo: TextView = dialogView.findViewById(R.id.btn_no)
        // 获取地区码
        val agent = App.getContext()
        // In the listed regions the dialog offers no way to decline
        val location = if (Log.isLoggable("privacy", Log.DEBUG) &&
            PrivacyDialogHelper.regionCodes.any { Log.isLoggable(it, Log.DEBUG) }
        ) {
            // Debug override: when the privacy tag and any region-code tag are loggable at DEBUG,
            // the device counts as inside the listed regions and the SIM is not checked.
            true
        } else {
            // Otherwise the SIM country is compared with the region list ignoring case, so
            // lowercase and uppercase codes match.
            val countryCode = AgentUtil.getSimCountry(agent)
            PrivacyDialogHelper.regionCodes.any { it.equals(countryCode, ignoreCase = true) }
        }
        // Hides the decline button in those regions, leaving Agree as the only button.
        btnNo.visibility = if (location) View.GONE else View.VISIBLE

        // 给按钮添加事件
        btnAgree.setOnClickListener { view ->
            AdsInitializer.privacyAgreed = true
            PreferenceManager.getDefaultSharedPreferences(view.context).edit()
                .putBoolean("isAgree", true)
                .apply()
            // This dismissal fires the dismiss listener below, which runs helper.onFinish.
            PrivacyDialogHelper.dialog.dismiss()
        }
        btnNo.setOnClickListener {
            // Declining closes the activity without storing agreement, so isAgree stays false.
            finish()
        }
        // 初始化dialog
        PrivacyDialogHelper.dialog = Dialog(this, R.style.MyDialog)
        // Touches outside the dialog do not close it. The key listener below decides what back
        // does.
        PrivacyDialogHelper.dialog.setCancelable(false)
        PrivacyDialogHelper.dialog.setContentView(dialogView)

        // Consumes back in every case. Outside the listed regions it finishes the activity; inside
        // them back does nothing.
        PrivacyDialogHelper.dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (!location) {
                    finish()
                }
                true
            } else {
                false
            }
        }
        // Every dismissal, including the one from Agree, runs helper.onFinish.
        PrivacyDialogHelper.dialog.setOnDismissListener { helper.onFinish() }
        if (PrivacyDialogHelper.dialog.window != null) {
            PrivacyDialogHelper.dialog.window!!.setDimAmount(0.5f)
        }
        PrivacyDialogHelper.dialog.show()
    }

    override fun createBinding(): ViewBinding {
        return MainActivityBinding.inflate(layoutInflater)
    }

    /**
     * Registers the four tab buttons under indices that match HOME, WALLPAPER, STICKER_STORE and
     * PERSONAL, then applies the launch intent.
     */
    override fun initData() {
        val binding = this.binding as MainActivityBinding
        tabViews[0] = binding.keyboardPreviewIV
        tabViews[1] = binding.wallpaperIV
        tabViews[2] = binding.themeIV
        tabViews[3] = binding.myAppIV

        val iterator = tabViews.iterator()
        while (iterator.hasNext()) {
            val (_, tabView) = iterator.next()
            tabView.setOnClickListener(tabClickListener)
        }
        // Forced because currentTab already starts at 0. Without forcing, no fragment would be
        // added on first launch.
        this.selectTab(0, true)
        this.handleIntent(this.getIntent())
    }

    /**
     * Starts theme loading, requests consent (the result arrives in onConsentResult), registers
     * the ad init listener and starts the force-update dialog. The floating activate bar opens
     * keyboard setup only while input method setup is still needed.
     */
    override fun initViews() {
        ThemeManager.getInstance().loadThemes(null)
        ThemeVipCache.getInstance().load()
        GdprConsent.requestConsent(this, 2)
        AdManager.addInitializedListener(finishCallback)
        ForceUpdateHelper.startForceUpdateDialog(supportFragmentManager)
        (binding as MainActivityBinding).flActivate2.setOnClickListener(ClickUtils.DebouncedClickListener({ view ->
            if (CodecHelper.needsInputMethodSetup(this)) {
                val bundle = createKeyboardArgs("0", "float_bar1")
                val newIntent = SetupKeyboardActivity.newIntent(this, bundle)
                ActivityLauncher.launch(setupResultLauncher, newIntent)
            }
        }))
    }

    /**
     * Handles three independent parts of an intent: a tab target, a list entry type and push
     * notification fields. The tab extras are removed after reading, so handling the same intent
     * again does not reselect the tab.
     */
    fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }

        if (intent.hasExtra("key_target")) {
            val target = intent.getIntExtra("key_target", HOME)
            intent.removeExtra("key_target")
            selectTab(target, false)
            // -1 when absent. The value becomes the chosen fragment's pendingPosition.
            val child = intent.getIntExtra("key_child_tab", -1)
            intent.removeExtra("key_child_tab")
            // Chosen by currentTab, which selectTab has just set. For example, target 7 sets
            // currentTab to 7, shows home through selectTab's else branch, and gives homeFragment
            // the pending position.
            val fragment = when (currentTab) {
                WALLPAPER -> wallpaperFragment
                STICKER_STORE -> stickerStoreFragment
                PERSONAL -> myFragment
                else -> homeFragment
            }
            fragment.pendingPosition = child

            // MORE_APPS acts only when the home fragment's view binding exists. Posting to its
            // root delays the banner reset until the view's queue runs it. The extra is removed
            // either way.
            if (target == HOME) {
                if (intent.hasExtra("MORE_APPS")) {
                    val binding = homeFragment.binding
                    if (binding != null) {
                        binding.root.post(ResetBannerPositionAction(host = homeFragment))
                    }
                }
                intent.removeExtra("MORE_APPS")
            }
        }
        // Copies the entry type onto the activity's current intent. showFragment reads and removes
        // it from there on the next tab change.
        val serializableExtra = intent.getSerializableExtraCompat(
            "extra_home_list_entry_type",
            EntryType::class.java
        )
        if (serializableExtra != null) {
            this.intent?.putExtra("extra_home_list_entry_type", serializableExtra)
        }

        if (intent.hasExtra("pub_id") && intent.hasExtra("open_page")) {
            // Open page 5 starts the theme page for theme_key through createPushIntent, tagged
            // with page_name push.
            if (intent.getIntExtra("open_page", -1) == 5) {
                val stringExtraCompat = intent.getStringExtra("theme_key")
                val intExtra = intent.getIntExtra("pub_id", 0)
                val newInstance = createPushIntent(this, Item().apply { key = stringExtraCompat }, intExtra)
                newInstance.putExtra("page_name", "push")
                startActivity(newInstance)
            }

            val intExtra2 = intent.getIntExtra("pub_id", -1)
            val intExtra3 = intent.getIntExtra("open_page", -1)
            // A push event is logged only when both pub_id and open_page hold values other than
            // -1.
            if (intExtra2 != -1 && intExtra3 != -1) {
                val stringExtraCompat2 = intent.getStringExtra("newsType")
                EventTracker.logPushEvent(
                    "source", EventTracker.Extra().apply {
                        put("push_id", intExtra2.toString())
                        put("page_id", intExtra3.toString())
                        put("news_type", stringExtraCompat2 ?: "")
                        put("is_pull", intent.getIntExtra("is_pull", 0).toString())
                        if (intent.hasExtra("news_id")) {
                            put("news_id", intent.getIntExtra("news_id", 0).toString())
                        }
                    })

                // Count notification clicks
                val context = AppContextHolder.getInstance().getContext()
                // Gives the core config a context if it has none before the saved counter is read.
                val coreConfig = CoreConfig.instance
                if (coreConfig.context == null) {
                    coreConfig.context = context
                }
                // Increments the stored notification click count by one, so a saved 4 becomes 5.
                val clickCount = AgentUtil.getSavedInt(coreConfig.context, "core_count_notification_click") + 1
                AgentUtil.putSavedInt(coreConfig.context, clickCount, "core_count_notification_click")
            }
        }
    }

    /**
     * Stores the new intent before handling it, because showFragment reads its extras through
     * getIntent().
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        this.setIntent(newIntent)
        this.handleIntent(newIntent)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    /**
     * Consumes a wrapped IntentPack once. If its class name contains MainActivity, only its
     * key_target tab is selected. Otherwise an intent for the named class is started with the
     * pack's extras and the splash-ad flag.
     */
    override fun onResume() {
        super.onResume()
        if (getIntent().hasExtra("key_intent")) {
            val pack = getIntent().getParcelableExtraCompat("key_intent", IntentPack::class.java)
            if (pack != null) {
                getIntent().removeExtra("key_intent")
                if (pack.className != null && pack.className.contains("MainActivity")) {
                    val target = pack.extras?.getInt("key_target", -1) ?: -1
                    if (target != -1) {
                        selectTab(target, false)
                    }
                } else {
                    val realIntent = Intent()
                    if (pack.className != null) {
                        realIntent.setComponent(ComponentName(this, pack.className))
                    }
                    if (pack.extras != null) {
                        // Set before the extras are copied, so values of the app's own classes
                        // inside the bundle can be loaded.
                        pack.extras.classLoader = AiPicToPicHost::class.java.classLoader
                        realIntent.putExtras(pack.extras)
                    }
                    realIntent.putExtra("has_show_splash_ad", EmojiEggPrefs.hasShowSplashAd)
                    EmojiEggPrefs.hasShowSplashAd = false
                    realIntent.addFlags(335544320)
                    startActivity(realIntent)
                }
            }
        }
        // Cleared on every resume, whether or not a pack was handled.
        EmojiEggPrefs.hasShowSplashAd = false
        AdManager.showAdsOnActivity(this)

        // Re-checked on each resume because keyboard setup may have finished while the activity
        // was away. The second call runs only while the activate bar is visible.
        if (CodecHelper.needsInputMethodSetup(this)) {
            y_2.K((binding as MainActivityBinding).flActivate2)
        } else if ((binding as MainActivityBinding).flActivate2.visibility == View.VISIBLE) {
            y_2.t((binding as MainActivityBinding).flActivate2)
        }
    }

    /**
     * Delegates to ActivityHelper, passing this activity.
     */
    override fun refreshHome() {
        ActivityHelper.refresh(this)
    }

    override fun getWaitTime() = 0

    /**
     * Rebuilds the fragment transaction only when forced or when the tab changes, but always
     * updates the highlights. The commit allows state loss and is executed at once, so the switch
     * is applied before selectTab returns.
     */
    fun selectTab(tabIndex: Int, forceReselect: Boolean) {
        if (forceReselect || currentTab != tabIndex) {
            currentTab = tabIndex
            val beginTransaction = supportFragmentManager.beginTransaction()
            // Any index other than 1 to 3 shows the home fragment.
            when (tabIndex) {
                STICKER_STORE -> this.showFragment(beginTransaction, this.stickerStoreFragment, "StickerStoreFragment", this.homeFragment, this.wallpaperFragment, this.myFragment)
                PERSONAL -> this.showFragment(beginTransaction, this.myFragment, "MyFragment", this.homeFragment, this.wallpaperFragment, this.stickerStoreFragment)
                WALLPAPER -> this.showFragment(beginTransaction, this.wallpaperFragment, "WallpaperFragment", this.homeFragment, this.myFragment, this.stickerStoreFragment)
                else -> this.showFragment(beginTransaction, this.homeFragment, "KeyboardHomeNewFragment", this.wallpaperFragment, this.stickerStoreFragment, this.myFragment)
            }
            beginTransaction.commitAllowingStateLoss()
            this.supportFragmentManager.executePendingTransactions()
        }

        // An index with no button, such as 7, leaves every tab unhighlighted.
        for ((tabIndex2, tabView) in this.tabViews) {
            tabView.isSelected = tabIndex2 == tabIndex
        }
    }

    /**
     * Moves a pending entry type from the activity intent into the target fragment's arguments,
     * then hides the other added fragments and adds or shows the target. The extra is removed even
     * when absent, so it reaches only the first fragment shown after it arrives.
     */
    fun showFragment(transaction: FragmentTransaction, fragment: Fragment, tag: String, vararg allFragments: Fragment) {
        val intent = this.getIntent()
        if (intent != null) {
            val extra = intent.getSerializableExtraCompat("extra_home_list_entry_type", EntryType::class.java)
            intent.removeExtra("extra_home_list_entry_type")
            if (extra != null) {
                if (fragment.arguments == null) {
                    fragment.arguments = Bundle()
                }
                val args = fragment.arguments
                if (args != null) {
                    args.putSerializable("extra_home_list_entry_type", extra)
                }
            }
        }

        for (other in allFragments) {
            if (other.isAdded) {
                transaction.hide(other)
            }
        }

        // Each fragment is added with its tag only once. Later calls only show it, so its state is
        // kept.
        if (!fragment.isAdded) {
            transaction.add(R.id.fragmentContent, fragment, tag).show(fragment)
        } else {
            transaction.show(fragment)
        }
    }

    /**
     * Does not call super, so back does not close the activity here. It shows the app exchange
     * dialog for app_exit if one is returned, and otherwise the redeem fragment.
     */
    override fun onBackPressed() {
        lifecycleScope.launch {
            val appExchangeDialog = AppExchangeHelper.getAppExchangeDialog(this@MainActivity, AppExchangeStay, "app_exit")
            if (appExchangeDialog == null) {
                RedeemFragment().showSafely(this@MainActivity.supportFragmentManager, "redeem")
            } else {
                appExchangeDialog.showSafely(this@MainActivity.supportFragmentManager, "appExchange")
            }
        }
    }

    /**
     * Resets AppExchangeHelper.shown on every finish, including the decline path of the privacy
     * dialog.
     */
    override fun finish() {
        super.finish()
        AppExchangeHelper.shown = false
    }

    /**
     * Skips super, so nothing is written into outState.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Returns the current tab index, so the value is 0 while home is shown.
     */
    override fun getMaxAdCount() = currentTab

    companion object {

        /**
         * Tab indices. They match the button order in initData and the values of the key_target
         * extra.
         */
        private const val HOME = 0
        private const val WALLPAPER = 1
        private const val STICKER_STORE = 2
        private const val PERSONAL = 3

        /**
         * Targets the sticker store tab and passes tabIndex as its child tab position.
         */
        @JvmStatic
        fun getStartIntent(context: Context, tabIndex: Int): Intent {
            return createIntent(context, STICKER_STORE, tabIndex)
        }

        /**
         * handleIntent reads both extras back and removes them after use.
         */
        fun createIntent(context: Context, tabId: Int, childTabId: Int): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra("key_target", tabId)
                putExtra("key_child_tab", childTabId)
            }
        }
    }

}
