/*
 * Shows a save preview for a DIY keyboard theme read from ValueStore, styles the preview keyboard
 * by which parts are unlocked, and passes saving to DiyCompleteViewModel. initViews loads the
 * theme and fills unlockedSet, and initData wires the buttons, the LiveData observers and back
 * handling. onResume reapplies key styling and loads the ad slots. The save outcome comes back
 * through the observers: a failure or error reveals the back group, and an applied theme closes
 * the screen.
 */
package com.quaberia.diy.theme.complete

import android.content.Intent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.diy.unlock.DiyCompleteViewModel
import app.store3.ValueStore
import app.utils.activityFactory
import base.BindingActivity
import com.android.billingclient.api.E0
import com.android.billingclient.api.t
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.complete.model.DiyCompleteTheme
import com.bralerix.model.CustomTheme2
import com.bralerix.plugin.track.TrackSpec
import diy.event.DiyApplyEnterI
import diy.event.DiyApplyExitI
import diy.event.DiyDetailNa
import diy.event.DiyUnlockNaAlt
import diy.event.DiyUnlockRw
import diy.theme.DiyThemeTracker
import diy.theme.UndoPageShowTrack
import track.copyFrom
import ui.binding.DiyPreviewBinding

class DiyPartSaveActivity : BindingActivity<DiyPreviewBinding>() {

    /**
     * Null when nothing was stored under the key, and then all keyboard styling in initViews is
     * skipped.
     */
    var diyTheme: DiyCompleteTheme? = null
    var customTheme: CustomTheme2? = null
    val viewModel: DiyCompleteViewModel by viewModels { activityFactory() }
    /**
     * Set from code "1" in initViews; onResume uses it to pick between key border styling and the
     * default button style.
     */
    private var keyboardUnlocked = false
    private val trackSpec = TrackSpec()
    @JvmField
    val unlockedSet = hashSetOf<String>()
    /**
     * Both back buttons close with triggerClick true so a finish broadcast can go out, and both
     * save buttons start the same save.
     */
    private val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.ivBack, R.id.btnBack ->
                closeActivity(true)
            R.id.btnSaveNow, R.id.btnAction ->
                viewModel.saveTheme(this)
        }
    }

    override fun createBinding(): DiyPreviewBinding = DiyPreviewBinding.inflate(layoutInflater)

    override fun initData() {
        binding.ivBack.setOnClickListener(clickListener)
        binding.btnBack.setOnClickListener(clickListener)
        binding.btnSaveNow.setOnClickListener(clickListener)
        binding.btnAction.setOnClickListener(clickListener)
        viewModel.progressData.observe(this, ::onProgressChange)
        viewModel.savedData.observe(this, ::onSavedChange)
        viewModel.errorData.observe(this, ::onError)
        viewModel.resultData.observe(this) { }
        viewModel.appliedData.observe(this, ::onThemeApplied)
        // System back takes the same closeActivity(true) path as the back buttons.
        onBackPressedDispatcher.addCallback {
            closeActivity(true)
        }
    }

    override fun initViews() {
        diyTheme = ValueStore.take("key_save_part", null, false)
        customTheme = diyTheme?.theme

        trackSpec.copyFrom(diyTheme?.track)

        // For example, "0,3" gives {"0","3"}, so the preview shows the user background and the
        // theme's text style. A null theme or null types leave the set empty.
        diyTheme?.unlockedTypes?.split(",")?.toSet()?.let(unlockedSet::addAll)
        val progressBinding = binding.progressBar
        progressBinding.progressText.setText(getString(R.string.diy_save_theme_progress_text))
        progressBinding.root.t()
        customTheme?.let {
            realBinding?.keyboardView?.apply {
                type = 1
                unlockedSet.contains("0").let { unlockBackground ->
                    keyboardUnlocked = unlockedSet.contains("1")
                    val unlockTextStyle = unlockedSet.contains("3")
                    unlockedSet.contains("4")
                    unlockedSet.contains("2")
                    // With "0", the adjusted bitmap is used when present, else the original image;
                    // without it, the default bitmap is used.
                    val keyboardBg = when {
                        unlockBackground -> {
                            if (diyTheme?.adjustImageBitmap != null) {
                                diyTheme?.adjustImageBitmap
                            } else {
                                diyTheme?.imageBitmap
                            }
                        }
                        else -> diyTheme?.defaultImageBitmap
                    }
                    setKbBackground(keyboardBg)
                    // With "3", the theme's text color and font are applied; otherwise only a
                    // custom text color.
                    if (unlockTextStyle) {
                        setKbTextColor(it)
                        setKbTextFont(it)
                    } else {
                        setCustomTextColor(it)
                    }
                }
            }
        }
        val pageSpec = DiyThemeTracker.basePageSpec()
        pageSpec.putExtra("unlock_list", "ad").putExtra("cnt", DiyThemeTracker.pageCounter.toString())
        DiyThemeTracker.reportTabs(pageSpec, unlockedSet, UndoPageShowTrack)
    }

    fun closeActivity(triggerClick: Boolean) {
        // The broadcast is sent only when a close is requested this way and the view model already
        // has a result; finish runs in every case.
        if (triggerClick && viewModel.resultData.value != null) {
            val resultIntent = Intent("action_finish_diy_event")
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(resultIntent)
        }
        finish()
    }

    /**
     * Shows the save-error text and reveals the back group so the user can leave after a failed
     * save.
     */
    fun showSaveError() {
        E0(R.string.error_custom_theme_save)
        realBinding?.apply {
            progressBar.root.t()
            btnAction.t()
            llBackGroup.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so key styling is reapplied whenever the screen returns to the
        // front.
        if (keyboardUnlocked) {
            val keyboardView = binding.keyboardView
            customTheme?.let {
                keyboardView.setKeyBorderStyle(it)
            }
        } else {
            binding.keyboardView.setDefaultButtonStyle(customTheme)
        }
        // Shows the detail ad in the container, then loads the other ad slots.
        DiyDetailNa.show(binding.adContainer, this)
        DiyDetailNa.load(this)
        DiyUnlockRw.load(this)
        DiyUnlockNaAlt.load(this)
        DiyApplyEnterI.load(this)
        DiyApplyExitI.load(this)
    }

    private fun onProgressChange(progress: Int) {
        binding.progressBar.downloadProgress.progress = progress
    }

    private fun onSavedChange(isSuccess: Boolean) {
        if (!isSuccess) {
            showSaveError()
        }
    }

    private fun onError(error: Any?) {
        // Any non-null error resets the same views as showSaveError but shows no message.
        if (error != null) {
            binding.progressBar.root.t()
            binding.btnAction.t()
            binding.llBackGroup.visibility = View.VISIBLE
        }
    }

    private fun onThemeApplied(applied: Boolean) {
        // A successful apply closes the screen through the same path as a back click.
        if (applied) {
            closeActivity(true)
        }
    }

    companion object
}
