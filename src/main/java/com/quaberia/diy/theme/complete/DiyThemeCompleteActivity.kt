package com.quaberia.diy.theme.complete

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.diy.unlock.CurrentCustomThemeUnlocker
import app.diy.unlock.DiyCompleteViewModel
import app.diy.unlock.DiyUnlockAdapter
import app.diy.unlock.UnlockItemCallback
import app.dispatch2.ResultDispatcher
import app.galvedex.GalvedexRewardManager
import app.store3.ValueStore
import base.BindingActivity
import com.bralerix.plugin.track.TrackSpec
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.complete.model.DiyCompleteTheme
import com.quaberia.diy.theme.complete.model.DiyUnlockItem
import diy.event.DiyUnlockRw
import diy.theme.DiyThemeTracker
import kotlinx.coroutines.launch
import ui.binding.DiyThemeCompleteBinding

/**
 * Complete page of the DIY creator: lists the locked parts of the new theme, unlocks each by a
 * rewarded ad (or the partner reward page when no ad is ready), then saves and applies the theme
 * with the parts that were unlocked.
 */
class DiyThemeCompleteActivity : BindingActivity<DiyThemeCompleteBinding>(), UnlockItemCallback {

    private val sharedViewModel: DiyUnlockSharedViewModel by viewModels()
    private val viewModel: DiyCompleteViewModel by viewModels()
    private var completeTheme: DiyCompleteTheme? = null
    private var unlockingItem: DiyUnlockItem? = null
    private lateinit var adapter: DiyUnlockAdapter
    private val rewardLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            ResultDispatcher(this, 8).onActivityResult(it)
        }

    override fun createBinding(): DiyThemeCompleteBinding = DiyThemeCompleteBinding.inflate(layoutInflater)

    override fun initViews() {
        val theme = ValueStore.take<DiyCompleteTheme?>("key_custom_theme", null, false)
        val customTheme = theme?.theme
        if (customTheme == null) {
            finish()
            return
        }
        completeTheme = theme
        sharedViewModel.completeTheme = theme
        adapter = DiyUnlockAdapter(this, this)
        binding.rvUnlock.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvUnlock.adapter = adapter
        binding.ivPreview.setImageBitmap(theme.adjustImageBitmap ?: theme.imageBitmap)
        binding.ivBack.setOnClickListener { finish() }
        binding.btnAction.setOnClickListener { save() }
        DiyUnlockRw.instance.onRewarded = { handleUnlockResult(true) }
        DiyUnlockRw.instance.load(this)
        lifecycleScope.launch {
            GalvedexRewardManager.fetchRewardConfig(false)
            CurrentCustomThemeUnlocker(sharedViewModel, this@DiyThemeCompleteActivity, customTheme, theme).run()
        }
    }

    override fun initData() {
        if (completeTheme == null) return
        sharedViewModel.unlockItems.observe(this) { adapter.setData(it) }
        sharedViewModel.unlockState.observe(this) {
            binding.btnAction.text = getString(R.string.action_apply_title)
        }
        viewModel.progressData.observe(this) { binding.progressBar.progress = it }
        viewModel.savedData.observe(this) { if (it) viewModel.applySavedTheme() }
        viewModel.errorData.observe(this) {
            binding.progressBar.visibility = View.GONE
            binding.btnAction.isEnabled = true
            Toast.makeText(this, R.string.error_custom_theme_save, Toast.LENGTH_SHORT).show()
        }
        viewModel.appliedData.observe(this) {
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent("action_finish_diy_event"))
            finish()
        }
    }

    override fun onItemUnlock(item: DiyUnlockItem) {
        if (item.hasUnlocked) return
        unlockingItem = item
        if (!DiyUnlockRw.show(this)) {
            DiyUnlockRw.instance.load(this)
            GalvedexRewardManager.openRewardPage(this, rewardLauncher, TrackSpec().apply {
                putExtra("page_name", DiyThemeTracker.pageName)
                putExtra("enter_type", "reward_video_timeout")
                putExtra("oid", DiyUnlockRw.oid)
            })
        }
    }

    /** The reward of the item being unlocked came in ([success]) or not. */
    fun handleUnlockResult(success: Boolean) {
        val item = unlockingItem ?: return
        unlockingItem = null
        if (success) {
            sharedViewModel.unlock(item)
            DiyThemeTracker.trackUnlockResult(1)
        }
    }

    private fun save() {
        val theme = completeTheme ?: return
        binding.btnAction.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE
        val preview = theme.adjustImageBitmap ?: theme.imageBitmap ?: theme.defaultImageBitmap
        DiyThemeTracker.trackThemeApply(1, sharedViewModel.unlockedSet)
        viewModel.saveCustomTheme(theme.theme, preview, theme, sharedViewModel.unlockedSet)
    }

    override fun onDestroy() {
        DiyUnlockRw.instance.onRewarded = null
        super.onDestroy()
    }

    /** Log line of a partner reward page result. */
    class RequestResultLogger(private val request: Int, private val success: Boolean) : () -> String {
        override fun invoke() = "request code = $request, isSuccess = $success"
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
