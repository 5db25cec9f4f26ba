package com.bralerix.ui.themes.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.dispatch2.ResultDispatcher
import app.misc.CodecHelper
import app.theme.ThemeManager
import app.theme.vip.ThemeVipCache
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.bralerix.model.app.Item
import com.bralerix.ui.BaseActivity
import com.bralerix.ui.themes.download.ThemeDownloadActivity
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme
import app.utils.EventObserver
import io.ApplyState
import io.ThemeDetailBinding
import io.ThemeDetailViewModel
import io.UnlockViewModel
import keyboard.event.TmUnlockRw
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Detail page of one keyboard theme: shows it, unlocks it (rewarded ad, partner page on a
 * timeout), hands the download to [ThemeDownloadActivity] and applies it once installed. Without a
 * theme in its intent it shows this app's own theme ("special type").
 */
open class ThemeDetailActivity : BaseActivity() {

    open class IntentFactory {
        fun newIntent(context: Context, source: String?): Intent =
            Intent(context, ThemeDetailActivity::class.java).putExtra("key_source", source)

        fun createIntent(context: Context, source: String?): Intent = newIntent(context, source)
    }

    companion object : IntentFactory() {
        @JvmField
        val companion: IntentFactory = this
    }

    val themeDetailViewModel: ThemeDetailViewModel by viewModels()
    val unlockViewModel: UnlockViewModel by viewModels()
    lateinit var detailBinding: ThemeDetailBinding
    val listener = RewardListener()
    val galvedexLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) onUnlocked()
    }
    private val setupLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultDispatcher(this, 19) as ActivityResultCallback<ActivityResult>
        )
    private var unlockDialog: ThemeUnlockDialogFragment? = null
    private var timeoutJob: Job? = null

    /** Runs the unlock once the rewarded ad has paid out, while an unlock is pending. */
    inner class RewardListener : () -> Unit {
        var active = false

        override fun invoke() {
            if (!active) return
            active = false
            timeoutJob?.cancel()
            onUnlocked()
        }
    }

    override fun getPageName() = "rs_detail_page"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        detailBinding = ThemeDetailBinding.ThemeDetailBindingImpl(this)
        setContentView(detailBinding.root)
        detailBinding.getCloseIcon().setOnClickListener { finish() }
        detailBinding.bindClickListeners(::onActionClick)
        themeDetailViewModel.themeState.observe(this, ThemeDetailObserver { theme ->
            if (theme != null) detailBinding.bindTheme(theme)
        })
        themeDetailViewModel.applyStateAlias.observe(this, ThemeDetailObserver(::showApplyState))
        themeDetailViewModel.loadingState.observe(this, ThemeDetailObserver { detailBinding.setLoadingVisible(it) })
        unlockViewModel.unlockClickEvent.observe(this, EventObserver<Unit> { startUnlock() })
        unlockViewModel.applyEvent.observe(this, EventObserver<Boolean> { applyTheme() })
        TmUnlockRw.onRewarded = listener
        TmUnlockRw.load(this)
        ThemeDetailIntentDispatcher(this).invoke()
        if (isSpecialType()) detailBinding.showDefaultState()
        detailBinding.loadAd()
        themeDetailViewModel.trackDetailPage(intent, "show")
    }

    override fun onResume() {
        super.onResume()
        themeDetailViewModel.updateApplyState()
    }

    /** The intent names no theme of its own (neither package nor key), or this app's package: the page shows this app's theme. */
    fun isSpecialType(): Boolean {
        val theme = intent.getSerializableExtra("key_theme") as Theme?
        val item = intent.getSerializableExtra("key_item") as Item?
        val pkgName = theme?.pkg_name ?: item?.pkgName ?: intent.getStringExtra("package_name")
        val key = theme?.key ?: item?.key ?: intent.getStringExtra("key")
        return (pkgName.isNullOrEmpty() && key.isNullOrEmpty()) || pkgName == packageName
    }

    private fun showApplyState(state: ApplyState) {
        when (state) {
            ApplyState.APPLIED, ApplyState.APPLY -> detailBinding.showPendingState()
            ApplyState.DOWNLOADING -> detailBinding.showLoadingState()
            else -> detailBinding.showActionState()
        }
    }

    private fun onActionClick() {
        if (isSpecialType()) {
            applyTheme()
            return
        }
        when (themeDetailViewModel.applyStateAlias.value) {
            ApplyState.APPLIED, ApplyState.APPLY -> applyTheme()
            ApplyState.FREE, ApplyState.DOWNLOAD -> startDownload()
            ApplyState.REWARD_UNLOCK -> {
                themeDetailViewModel.trackUnlockPopup(intent, "show")
                unlockDialog = ThemeUnlockDialogFragment.newUnlockDialog().also {
                    it.show(supportFragmentManager, "UnlockDialog")
                }
            }
            else -> {
            }
        }
    }

    private fun startUnlock() {
        themeDetailViewModel.trackUnlockPopup(intent, "click")
        listener.active = true
        unlockViewModel.postEnabledEvent(true)
        if (!TmUnlockRw.show(this)) {
            timeoutJob = lifecycleScope.launch { runRewardTimeout() }
        }
    }

    private fun onUnlocked() {
        unlockDialog?.dismissAllowingStateLoss()
        unlockDialog = null
        ThemeVipCache.getInstance().addBought(themeDetailViewModel.pkgName)
        startDownload()
    }

    private fun startDownload() {
        val theme = themeDetailViewModel.themeState.value ?: return
        startActivity(
            Intent(this, ThemeDownloadActivity::class.java)
                .putExtra(ThemeDownloadActivity.THEME_OBJECT, theme)
                .putExtra("key_source", themeDetailViewModel.source)
        )
        finish()
    }

    /** Applies the theme of this page (the installed pack or APK theme); the keyboard set-up comes first when needed. */
    fun applyTheme() {
        val manager = ThemeManager.getInstance()
        val pkgName = if (isSpecialType()) packageName else themeDetailViewModel.pkgName
        val theme = manager.findPackTheme(pkgName) ?: manager.findApkTheme(pkgName)
        if (theme != null && !manager.isSameTheme(theme)) {
            manager.applyTheme(theme)
        }
        themeDetailViewModel.updateApplyState()
        if (CodecHelper.needsInputMethodSetup(this)) {
            setupLauncher.launch(SetupKeyboardActivity.newIntent(this, null))
            return
        }
        startActivity(TryoutKeyboardActivity.newApkThemeIntent(this, pkgName, themeDetailViewModel.source, null))
        finish()
    }

    override fun onDestroy() {
        if (TmUnlockRw.onRewarded === listener) TmUnlockRw.onRewarded = null
        super.onDestroy()
    }
}
