package com.bralerix.ui.themes.detail.style2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import app.dispatch2.CallbackAdapter
import app.misc.CodecHelper
import app.theme.ThemeManager
import app.theme.vip.ThemeVipCache
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.bralerix.data.model.ThemePageItem
import com.bralerix.service.PackThemeDownloadService
import com.bralerix.ui.BaseActivity
import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment
import com.bralerix.ui.themes.detail.createItemIntent
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import io.ApplyState
import jo.ApplyButtonClickListener
import jo.ReloadThemeAction
import jo.ThemePageAdapter
import jo.ThemeStyle2ViewModel
import jo.setLoading
import jo.timeoutGalvedexCoroutine
import keyboard.event.TmUnlockRw
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.binding.ThemeDetailStyle2Binding

/**
 * Second style of the theme detail: the theme's preview and one action (unlock, download, apply),
 * the download shown in place, and more themes below.
 */
class ThemeDetailStyle2Activity : BaseActivity() {

    val viewModel: ThemeStyle2ViewModel by viewModels()
    val detailViewModel: ThemeStyle2ViewModel get() = viewModel
    lateinit var binding: ThemeDetailStyle2Binding
    val loadingView get() = binding.pbLoading
    var unlockDialog: ThemeUnlockDialogFragment? = null
    val rewardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackAdapter(this, 19) as ActivityResultCallback<ActivityResult>
    )
    private val adapter = ThemePageAdapter()
    private var timeoutJob: Job? = null
    private var rewardCallback: Any? = null

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getStringExtra("url") != viewModel.rawZipUrl) return
            if (intent.action == PackThemeDownloadService.ACTION_PROGRESS) {
                viewModel.progressLive.value = intent.getIntExtra("progress", 0)
            } else {
                val done = intent.getIntExtra("status", -1) == PackThemeDownloadService.STATUS_DONE
                viewModel.downloadingLive.value = false
                viewModel.downloadedLive.value = done
                viewModel.reportDownloadResult(done)
                viewModel.refreshApplyState()
            }
        }
    }

    override fun getPageName() = "rs_detail_page"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ThemeDetailStyle2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.themeId = intent.getStringExtra("key").orEmpty()
        viewModel.source = intent.getStringExtra("key_source").orEmpty()
        viewModel.pageName = intent.getStringExtra("page_name") ?: viewModel.source
        viewModel.forceVip = intent.getBooleanExtra("key_for_vip", false)

        binding.ivClose.setOnClickListener { finish() }
        binding.tvAction.setOnClickListener { ApplyButtonClickListener(this).invoke(it) }
        binding.rvThemes.layoutManager = GridLayoutManager(this, 2)
        binding.rvThemes.adapter = adapter
        adapter.itemClickListener = { item: ThemePageItem ->
            startActivity(createItemIntent(this, item.pageItem.toItem(), viewModel.source, "more_apps", 0, ""))
            finish()
        }

        viewModel.loading.observe(this, FunctionObserver { loadingView.setLoading(it == true) })
        viewModel.notFound.observe(this, FunctionObserver { notFound ->
            if (notFound == true) binding.tvName.setText(R.string.theme_not_found)
        })
        viewModel.theme.observe(this, FunctionObserver { theme ->
            val value = theme as? com.zalrara.kikaguide.moduleBussiness.theme.model.Theme ?: return@FunctionObserver
            binding.tvName.text = value.name
            Glide.with(binding.ivPreview).load(value.preview ?: value.previewCompress).into(binding.ivPreview)
        })
        viewModel.pageItems.observe(this, FunctionObserver { items ->
            adapter.items.clear()
            (items as? List<*>)?.filterIsInstance<com.bralerix.data.model.Item>()?.let { adapter.items.addAll(it) }
            adapter.notifyDataSetChanged()
        })
        viewModel.applyState.observe(this, FunctionObserver { showApplyState(it as? ApplyState) })
        viewModel.progress.observe(this, FunctionObserver { binding.pbDownload.progress = (it as? Int) ?: 0 })
        viewModel.downloading.observe(this, FunctionObserver { binding.pbDownload.isVisible = it == true })
        lifecycleScope.launch(block = InitObserversCoroutine())

        val filter = IntentFilter(PackThemeDownloadService.ACTION_PROGRESS)
        filter.addAction(PackThemeDownloadService.ACTION_STATUS)
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter)
        TmUnlockRw.onRewarded = { setRewardUnlocked(true) }
        rewardCallback = TmUnlockRw.onRewarded
        TmUnlockRw.load(this)
        ReloadThemeAction(this).invoke()
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.theme.value != null) viewModel.refreshApplyState()
    }

    private fun showApplyState(state: ApplyState?) {
        binding.tvAction.setText(
            when (state) {
                ApplyState.APPLIED -> R.string.theme_action_applied
                ApplyState.APPLY -> R.string.theme_action_apply
                ApplyState.REWARD_UNLOCK -> R.string.theme_action_unlock
                else -> R.string.theme_action_download
            }
        )
        binding.tvAction.isEnabled = state != ApplyState.DOWNLOADING
    }

    /** The action button of a theme that may need unlocking: the reward ad runs, or the theme goes on to apply. */
    fun unlockTheme(source: String) {
        if (viewModel.applyState.value != ApplyState.REWARD_UNLOCK) {
            applyTheme()
            return
        }
        viewModel.rewardPending = true
        loadingView.setLoading(true)
        if (!TmUnlockRw.show(this)) {
            timeoutJob = lifecycleScope.launch { timeoutGalvedexCoroutine(this@ThemeDetailStyle2Activity) }
        }
    }

    /** The rewarded ad or the partner page paid out: the theme is unlocked and downloaded. */
    fun setRewardUnlocked(unlocked: Boolean) {
        viewModel.rewardPending = false
        timeoutJob?.cancel()
        loadingView.setLoading(false)
        unlockDialog?.dismissAllowingStateLoss()
        if (!unlocked) return
        viewModel.needsCostReport = true
        ThemeVipCache.getInstance().addBought(viewModel.pkgName)
        viewModel.refreshApplyState()
        applyTheme()
    }

    /** Applies the installed theme (set-up first when needed), or downloads it. */
    fun applyTheme() {
        val manager = ThemeManager.getInstance()
        val packTheme = manager.findPackTheme(viewModel.pkgName)
        if (packTheme == null) {
            val url = viewModel.rawZipUrl ?: return
            viewModel.downloadingLive.value = true
            viewModel.applyStateLive.value = ApplyState.DOWNLOADING
            PackThemeDownloadService.startDownload(this, viewModel.theme.value?.name.orEmpty(), url, viewModel.pkgName)
            return
        }
        if (!manager.isSameTheme(packTheme)) manager.applyTheme(packTheme)
        viewModel.refreshApplyState()
        if (CodecHelper.needsInputMethodSetup(this)) {
            startActivity(SetupKeyboardActivity.newIntent(this, null))
        } else {
            startActivity(TryoutKeyboardActivity.newApkThemeIntent(this, viewModel.pkgName, viewModel.source, null))
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver)
        if (TmUnlockRw.onRewarded === rewardCallback) TmUnlockRw.onRewarded = null
        super.onDestroy()
    }
}
