/*
 * Shows the detail page for one resource carried by the launching intent. initViews reads that
 * resource, hands it to the view model, logs a "show" event and sets up a seven-column preview
 * grid. initData binds the view model's live data to the views and to the optional PageCallback
 * listener. refresh starts the download, and showEmpty applies the resource; the view model's
 * event then closes this page and opens the try-out keyboard. A local broadcast receiver is
 * registered in initData and unregistered in onDestroy, and ZalleRio.zalleRioDetailResource is set
 * in initViews and cleared in onDestroy.
 */
package com.bralerix.zallerio

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.r_2
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import app.feature.config.DetailEnterConfig
import app.feature.config.DetailExitConfig
import app.feature.config.DetailNaConfig
import app.feature.config.LetterEnterConfig
import app.feature.config.LetterExitConfig
import app.feature.config.LetterNaConfig
import app.feature.config.SetBannerConfig
import app.feature.config.SetExitConfig
import app.feature.config.UnlockNaConfig
import app.feature.config.UnlockRwConfig
import ads2.AdLoader
import ads2.LazyHolder
import app.analytics2.sendCustomEvent
import app.analytics2.sendEventWithParams
import base.BindingActivity
import com.android.billingclient.api.y_2
import com.bralerix.ui.tryout.KeyboardPreviewPage
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.zallerio.model.ZalleRioResouce
import com.bralerix.zallerio.model.lock
import com.bralerix.data.model.Item
import com.bralerix.modularization.ZalleRio
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import app.utils.getSerializableExtraCompat
import zallerio.ZalleRioPreviewAdapter
import zallerio.PreviewActionItem
import databinding.CoolFontDetailBinding
import app.util.click.ErrorState
import app.util.click.EventObserver
import app.flags.CfApplyEnterIFlag
import app.zallerio.detail.ZalleRioDetailActions
import app.zallerio.detail.ZalleRioManager
import app.zallerio.detail.ZalleRioSpanSizeLookup
import helper.ActivityHelper
import kotlinx.coroutines.launch
import navigation.ActivityStarter
import org.greenrobot.eventbus.EventBus
import track.EventTracker
import track.TrackSpecUtils
import theme.ui.PageCallback
import theme.ui.RalveTraView
import util.DateUtils
import app.dispatch2.ResultDispatcher
import lanberen.ZalleRioDetailViewModel
import lanberen.attachResourceCoroutine

class ZalleRioDetailActivity : BindingActivity<CoolFontDetailBinding>(), RalveTraView {

    companion object IntentFactory {
        /**
         * Puts the resource under "key_resource" and the source under "key_source". initViews
         * reads both keys back, so they must match there; a null source becomes "" in sourceName.
         */
        fun createIntent(context: Context, zalleRioResource: ZalleRioResouce, source: String?): Intent {
            val intent = Intent(context, ZalleRioDetailActivity::class.java)
            intent.putExtra("key_resource", zalleRioResource)
            intent.putExtra("key_source", source)
            return intent
        }
    }

    /**
     * Returns UnlockNaConfig, which onResume also preloads.
     */
    override fun getDispatcher(): AdLoader {
        return UnlockNaConfig
    }

    val viewModel by viewModels<ZalleRioDetailViewModel>()

    private var listener: PageCallback? = null
    lateinit var previewAdapter: ZalleRioPreviewAdapter
    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires. Every result is passed to a ResultDispatcher built with
     * this activity and 12.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { ResultDispatcher(this, 12).onActivityResult(it) }

    override fun createBinding(): CoolFontDetailBinding {
        return CoolFontDetailBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        viewModel.preview.observe(this) {
            binding!!.tvZalleRioTitle.text = it
        }

        // Refills the adapter's own list in place, so the adapter keeps the same list object;
        // notifyDataSetChanged then redraws every row.
        viewModel.items.observe(this) {
            previewAdapter.items.clear()
            previewAdapter.items.addAll(it)
            previewAdapter.notifyDataSetChanged()
        }

        viewModel.sample.observe(this) {
            binding!!.editInput.hint = it
        }

        // Values in 0..100 go to onProgress, and 100 or more also calls onCancel. For example, 100
        // gives onProgress(100) and then onCancel(), 150 gives only onCancel(), and -1 is dropped.
        viewModel.progress.observe(this) {
            if (it in 0..100) {
                listener?.onProgress(it)
            }
            if (it >= 100) {
                listener?.onCancel()
            }
        }

        // Only PreviewActionItem rows take the new state; other rows are left unchanged, and the
        // whole list is redrawn afterwards.
        viewModel.state.observe(this) {
            val items: MutableList<Item> = previewAdapter.items
            for (item in items) {
                if (item is PreviewActionItem) {
                    item.status = it
                }
            }
            previewAdapter.notifyDataSetChanged()
        }

        // On the view model's event, this broadcasts "action_close_download_activity", finishes
        // the page and opens the try-out keyboard with type 10 and sourceName. It then logs
        // "apply" with the lock state and sends "cf_apply".
        viewModel.event.observe(this, EventObserver {
            LocalBroadcastManager.getInstance(applicationContext)
                .sendBroadcast(Intent("action_close_download_activity"))
            // finish() only schedules the close, so the following lines still run with this
            // activity's intent and context.
            finish()
            val spec = viewModel.buildTrackSpec(intent)
            ActivityStarter.start(this, TryoutKeyboardActivity.newTypeIntent(this, 10, sourceName, spec))
            intent?.let {
                val spec = viewModel.buildTrackSpec(it)
                TrackSpecUtils.applyLock(spec, viewModel.resource.lock())
                TrackSpecUtils.setPageNameFromIntent(spec, it)
                EventTracker.dispatchEvent(1, "rs_detail_page", "apply", TrackSpecUtils.toBundle(spec))
                sendEventWithParams("rs_detail_page", "apply", TrackSpecUtils.toBundle(spec))
            }
            sendCustomEvent("cf_apply")
        })

        // A true value from the manager reloads the status; false is ignored.
        ZalleRioManager.getInstance().refreshState.observe(this) {
            if (it) {
                viewModel.refreshZalleRioStatus()
            }
        }

        binding!!.ivShare.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, binding!!.tvZalleRioTitle.text.toString())
            startActivity(Intent.createChooser(shareIntent, null))
        }
        binding!!.ivClose.setOnClickListener { finish() }
        // With touch-mode focus off, a tap reaches the click listener and opens the try-out
        // keyboard instead of editing this field.
        binding!!.editInput.isFocusableInTouchMode = false
        binding!!.editInput.setOnClickListener {
            ActivityStarter.start(
                this,
                TryoutKeyboardActivity.newTypeIntent(this, 10, sourceName, viewModel.buildTrackSpec(intent))
            )
        }
        // The callback is enabled when added, so every back press shows the detail exit config and
        // finishes; the default back handling does not run.
        onBackPressedDispatcher.addCallback {
            DetailExitConfig.show(this@ZalleRioDetailActivity)
            finish()
        }

        // binding is read with safe calls here, unlike the rest of initData, so a null binding
        // makes both callbacks do nothing.
        AdCoverManager.addObserver2(this, object : AdCoverManager.CoverCallback {
            override fun onCoverShow() {
                binding?.adContainer?.let {
                    y_2.v(it)
                }
            }

            override fun onCoverHide() {
                binding?.adContainer?.let {
                    y_2.K(it)
                }
            }

            override fun getCoverIndex(): Int = 0
        })

        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(finishReceiver, IntentFilter("finish_cool_font_detail_action"))

    }

    /**
     * Finishes the page only for the "finish_cool_font_detail_action" action, and skips finish
     * when DateUtils.isActivityGone is true for this activity.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "finish_cool_font_detail_action") {
                if (DateUtils.isActivityGone(this@ZalleRioDetailActivity)) {
                    return
                }
                finish()
            }
        }
    }

    override fun initViews() {
        // Without a resource the page finishes at once, and nothing below is set up.
        val resouce = intent.getSerializableExtraCompat("key_resource", ZalleRioResouce::class.java)
        if (resouce == null) {
            finish()
            return
        }
        // A missing source becomes "", so every later try-out intent gets a non-null source name.
        sourceName = intent.getStringExtra("key_source") ?: ""
        viewModel.resource = resouce
        // Launched in viewModelScope, so the coroutine is tied to the view model and not to this
        // activity instance.
        viewModel.viewModelScope.launch { attachResourceCoroutine(viewModel, resouce) }

        intent?.let {
            val spec = viewModel.buildTrackSpec(it)
            val resource = viewModel.resource
            // The "show" event gets the lock only for a VIP resource that is already added,
            // whereas the unlock, apply_click and apply events always apply it.
            if (resource?.isVip == true && resource.isAdded) {
                TrackSpecUtils.applyLock(spec, resource.lock())
            }
            TrackSpecUtils.setPageNameFromIntent(spec, it)
            EventTracker.dispatchEvent(1, "rs_detail_page", "show", TrackSpecUtils.toBundle(spec))
            sendEventWithParams("rs_detail_page", "show", TrackSpecUtils.toBundle(spec))
        }
        // The enter config is skipped only when the intent's "has_show_splash_ad" is true; a
        // missing extra counts as false, so it shows.
        if (intent?.getBooleanExtra("has_show_splash_ad", false) != true) {
            DetailEnterConfig.show(this)
        }
        previewAdapter = ZalleRioPreviewAdapter(this)
        previewAdapter.listener = ZalleRioDetailActions(this)
        // ZalleRioSpanSizeLookup decides how many of these 7 columns each position takes.
        val spanCount = 7

        // Create a GridLayoutManager with the spanCount
        val lm = GridLayoutManager(this, spanCount)

        // Set the custom SpanSizeLookup to the GridLayoutManager
        lm.spanSizeLookup = ZalleRioSpanSizeLookup(this)
        binding!!.recyclerList.run {
            layoutManager = lm
            adapter = previewAdapter
        }
        // Shared reference to the resource being shown; onDestroy sets it back to null.
        ZalleRio.zalleRioDetailResource = resouce
    }

    /**
     * Starts the download, logs "unlock", and then calls onDownloadStarted. Progress afterwards
     * arrives through the progress observer in initData.
     */
    override fun refresh() {
        viewModel.downloadZalleRio()
        intent?.let {
            val spec = viewModel.buildTrackSpec(it)
            TrackSpecUtils.applyLock(spec, viewModel.resource.lock())
            TrackSpecUtils.setPageNameFromIntent(spec, it)
            EventTracker.dispatchEvent(1, "rs_detail_page", "unlock", TrackSpecUtils.toBundle(spec))
        }
        listener?.onDownloadStarted()
    }

    /**
     * Ignores the pack name.
     */
    override fun setPackName(packName: String) {}

    /**
     * getPageState returns UnlockRwConfig, which onResume also preloads.
     */
    override fun getUnlockSuccessText(): String {
        return getString(R.string.unlock_successfully)
    }

    override fun getPageState(): LazyHolder {
        return UnlockRwConfig
    }

    /**
     * The listener may be null; every use goes through a safe call, so calls made before it is set
     * do nothing.
     */
    override fun setListener(listener: PageCallback?) {
        this.listener = listener
    }

    /**
     * Logs "apply_click", then applies a non-null resource through ZalleRioManager with the
     * application context and posts ErrorState(Unit) to eventLive. With no resource, only the
     * event is logged.
     */
    override fun showEmpty() {
        intent?.let {
            val spec = viewModel.buildTrackSpec(it)
            TrackSpecUtils.applyLock(spec, viewModel.resource.lock())
            TrackSpecUtils.setPageNameFromIntent(spec, it)
            EventTracker.dispatchEvent(1, "rs_detail_page", "apply_click", TrackSpecUtils.toBundle(spec))
        }
        val resource = viewModel.resource
        if (resource != null) {
            ZalleRioManager.getInstance().applyResource(viewModel.getApplication<Application>(), resource)
            viewModel.eventLive.value = ErrorState(Unit)
        }
    }

    /**
     * The shared resource is cleared and the receiver is unregistered before super, so a later
     * finish broadcast no longer reaches this page.
     */
    override fun onDestroy() {
        ZalleRio.zalleRioDetailResource = null
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    /**
     * Coming back to a stopped page reloads the resource status, since it may have changed while
     * the page was hidden.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.refreshZalleRioStatus()
    }

    /**
     * Filled from "key_source" in initViews and passed to each try-out keyboard intent.
     */
    var sourceName: String = ""

    /** Once the keyboard is set up: the try-out field takes the focus and the keyboard comes up on it. */
    @JvmField
    val pendingTask = Runnable {
        binding.searchInput.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.searchInput, 0)
    }

    override fun showBuyDialog() {
        ActivityHelper.showBuyDialog(this)
    }

    override fun onResume() {
        super.onResume()
        // Each resume shows the detail native ad in adContainer and preloads the listed configs.
        DetailNaConfig.showInContainer(binding!!.adContainer, this)
        UnlockNaConfig.preload(this)
        UnlockRwConfig.preload(this)
        SetBannerConfig.preload(this)
        SetExitConfig.preload(this)
        DetailNaConfig.preload(this)
        DetailEnterConfig.preload(this)
        DetailExitConfig.preload(this)
        LetterNaConfig.preload(this)
        LetterEnterConfig.preload(this)
        LetterExitConfig.preload(this)
        CfApplyEnterIFlag.preload(this)
    }

    override fun onStart() {
        super.onStart()
        // shown is true while this page is started and false after onStop; the same r_2.c call
        // with 41 follows both changes.
        KeyboardPreviewPage.shown = true
        r_2.c(41, null, EventBus.getDefault())
    }
    override fun onStop() {
        super.onStop()
        KeyboardPreviewPage.shown = false
        r_2.c(41, null, EventBus.getDefault())
    }
}
