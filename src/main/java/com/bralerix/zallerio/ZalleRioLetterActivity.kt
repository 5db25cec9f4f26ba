/*
 * Shows one letter of a font resource passed in the launch intent, and drives its unlock, download
 * and apply through ZalleRioDetailViewModel2. initViews reads the intent extras and closes the
 * page when no resource is present. initData maps the view model's load state to the action button
 * label and forwards download progress to a PageCallback set through setListener. When the view
 * model's event fires, it broadcasts a finish action, opens TryoutKeyboardActivity and closes. The
 * close button and back press both go through finishActivityWithAds.
 */
package com.bralerix.zallerio

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import navigation.ActivityStarter
import base.BindingActivity
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.zallerio.model.ZalleRioResouce
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import databinding.ActivityCoolFontLetterBinding
import theme.ui.PageCallback
import theme.ui.RalveTraView
import tracking.trackSpec
import helper.ActivityHelper
import lanberen.ZalleRioDetailViewModel2
import ads2.AdLoader
import ads2.LazyHolder
import track.EventTracker
import app.analytics2.sendCustomEvent
import app.utils.getSerializableExtraCompat
import app.feature.config.LetterEnterConfig
import app.feature.config.LetterExitConfig
import app.feature.config.LetterNaConfig
import app.feature.config.UnlockNaConfig
import app.feature.config.UnlockRwConfig
import app.util.click.EventObserver
import emoticon.state.LoadState

/**
 * 选中一个字母.
 */
class ZalleRioLetterActivity : BindingActivity<ActivityCoolFontLetterBinding>(), RalveTraView {

    /**
     * Holds the resource that the unlock, apply_click and apply tracking calls read, which can
     * differ from the intent-supplied resource field.
     */
    val viewModel by viewModels<ZalleRioDetailViewModel2>()

    private var resource: ZalleRioResouce? = null

    private var letterText: String = "Aa"

    /**
     * Empty when the intent has no source extra, and passed into every tracking spec and into
     * handleClick.
     */
    @JvmField
    var sourceName: String = ""

    /**
     * Stays null until setListener is called, and the safe calls then drop progress updates.
     */
    private var progressListener: PageCallback? = null

    override fun createBinding(): ActivityCoolFontLetterBinding {
        return ActivityCoolFontLetterBinding.inflate(layoutInflater)
    }

    override fun getPageState(): LazyHolder = UnlockRwConfig

    override fun getUnlockSuccessText(): String {
        return getString(R.string.unlock_successfully)
    }

    override fun refreshPayState() {
        ActivityHelper.refreshPayState(this)
    }

    override fun initViews() {
        // The extras are read before the null check, so letterText and sourceName are set even
        // when the page finishes at once.
        val zalleRio = intent.getSerializableExtraCompat(KEY_RESOURCE, ZalleRioResouce::class.java)
        resource = zalleRio
        letterText = intent.getStringExtra(KEY_LETTER) ?: "Aa"
        sourceName = intent.getStringExtra(KEY_SOURCE) ?: ""
        // Returning here keeps the view model from being initialised without a resource and skips
        // the show tracking.
        if (zalleRio == null) {
            finish()
            return
        }
        // Seeds statusLiveData from the resource, which sets the action button label through the
        // observer in initData.
        viewModel.initStatusLiveData(zalleRio)
        LetterEnterConfig.enter(this)

        binding.tvZalleRioLetter.text = letterText

        EventTracker.trackEvent(
            "letter_detail_page", "show",
            trackSpec(sourceName, zalleRio)
        )
        sendCustomEvent("letter_detail_show")
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Progress from 0 to 100 goes to onProgress, and 100 or more also calls onCancel. For
        // example, 100 triggers both, 120 only onCancel, and -1 neither.
        viewModel.progressLiveData.observe(this) { progress ->
            if (progress in 0..100) {
                progressListener?.onProgress(progress)
            }
            if (progress >= 100) {
                progressListener?.onCancel()
            }
        }
        // A null or unlisted state falls to the else branch and shows the apply label.
        viewModel.statusLiveData.observe(this) { status: LoadState? ->
            when (status) {
                LoadState.LOCKED ->
                    binding.tvAction.text = getText(R.string.unlock_all_letters)
                LoadState.ADD ->
                    binding.tvAction.text = getText(R.string.download_all_letters)
                LoadState.DOWNLOADING ->
                    binding.tvAction.text = getText(R.string.downloading)
                else ->
                    binding.tvAction.text = getText(R.string.apply_all_letters)
            }
        }
        viewModel.event.observe(
            this,
            EventObserver<Unit> {
                // Read before finish so the apply tracking uses the view model's resource, while
                // the tryout spec below uses the intent's resource.
                val appliedResource = viewModel.resource
                // Sent before starting the tryout page so receivers registered for this action can
                // close.
                LocalBroadcastManager.getInstance(applicationContext)
                    .sendBroadcast(Intent("finish_cool_font_detail_action"))
                val spec: TrackSpec = trackSpec(sourceName, resource)
                ActivityStarter.start(
                    this, TryoutKeyboardActivity.newTypeIntent(
                        this, 10, sourceName,
                        spec
                    )
                )
                EventTracker.trackEvent(
                    "letter_detail_page", "apply",
                    trackSpec(sourceName, appliedResource)
                )
                finish()
            }
        )
        binding.ivClose.setOnClickListener { v: View? ->
            finishActivityWithAds()
        }
        binding.ivShare.setOnClickListener { v: View? ->

        }
        binding.tvAction.setOnClickListener { v: View? ->
            viewModel.handleClick(sourceName)
        }

        // Routes back presses through the same exit-ad path as the close button.
        onBackPressedDispatcher.addCallback {
            finishActivityWithAds()
        }
    }

    /**
     * Starts the download, after which progress reaches progressListener through progressLiveData.
     */
    override fun refresh() {
        viewModel.downloadZalleRio()
        progressListener?.onDownloadStarted()
        EventTracker.trackEvent(
            "letter_detail_page", "unlock",
            trackSpec(sourceName, viewModel.resource)
        )
    }

    /**
     * Applies the resource, and completion arrives through viewModel.event in initData.
     */
    override fun showEmpty() {
        viewModel.apply()
        EventTracker.trackEvent(
            "letter_detail_page", "apply_click",
            trackSpec(sourceName, viewModel.resource)
        )
    }

    override fun setPackName(name: String) {
    }

    override fun getDispatcher(): AdLoader {
        return UnlockNaConfig
    }

    override fun setListener(listener: PageCallback?) {
        progressListener = listener
    }

    // Shows the exit interstitial before closing the page
    private fun finishActivityWithAds() {
        LetterExitConfig.enter(this)
        finish()
    }

    /**
     * Attaches the native ad and loads the enter and exit configs on every resume, before
     * finishActivityWithAds can call LetterExitConfig.enter.
     */
    override fun onResume() {
        super.onResume()
        LetterNaConfig.attachTo(binding.adContainer, this)
        LetterEnterConfig.load(this)
        LetterExitConfig.load(this)
    }

    companion object {

        /**
         * initViews reads the intent extras under these keys, so callers must use the same
         * strings.
         */
        private const val KEY_RESOURCE = "key_resource"

        private const val KEY_LETTER = "key_letter"

        private const val KEY_SOURCE = "key_source"
    }
}
