package com.bralerix.sound.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.input.AudioHapticManager
import app.sound.DownloadState
import app.sound.PackThemeActionBarLambda
import app.startup.AppSettings
import base.BindingActivity
import com.bralerix.plugin.track.TrackSpec
import com.ikeyboard.theme.zombie.skull.R
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound
import kotlinx.coroutines.launch
import service.ServiceManager
import service.ServiceType
import sound.KeyboardSoundTryViewModel
import sound.ProceedDownloadSoundCoroutine
import sound.SetKeyboardSoundVolumeCoroutine
import sound.SoundDetailViewModel
import track.TrackSpecUtils
import ui.binding.KeyboardSoundTryBinding

/**
 * A keyboard click sound over the current theme: download it (catalogue sounds), make it the keyboard's,
 * set the volume.
 */
class KeyboardSoundTryActivity : BindingActivity<KeyboardSoundTryBinding>() {

    private val detailViewModel by viewModels<SoundDetailViewModel>()

    private val tryViewModel by viewModels<KeyboardSoundTryViewModel>()

    override fun createBinding(): KeyboardSoundTryBinding = KeyboardSoundTryBinding.inflate(layoutInflater)

    override fun initViews() {
        val sound: Sound? = intent.getParcelableExtra(KEY_SOUND)
        if (sound == null) {
            finish()
            return
        }
        detailViewModel.sound = sound
        detailViewModel.targetName = AppSettings.getCurrentSound("Default")
        binding.titleText.text = sound.title ?: sound.name
        binding.actionText.setOnClickListener { onActionClick() }
        binding.volumeBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) lifecycleScope.launch { SetKeyboardSoundVolumeCoroutine(progress / 100f) }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        lifecycleScope.launch { PackThemeActionBarLambda(this@KeyboardSoundTryActivity).applyActionBar() }
    }

    override fun initData() {
        detailViewModel.statusData.observe(this) { state ->
            binding.progressBar.visibility = if (state == DownloadState.DOWNLOADING) View.VISIBLE else View.GONE
            binding.actionText.setText(
                when (state) {
                    DownloadState.DOWNLOAD -> R.string.download
                    DownloadState.DOWNLOADING -> R.string.downloading_text
                    DownloadState.APPLIED -> R.string.action_added_title
                    else -> R.string.action_apply_title
                }
            )
        }
        detailViewModel.progressData.observe(this) { binding.progressBar.progress = it }
        tryViewModel.soundVolumeData.observe(this) { binding.volumeBar.progress = (it * 100).toInt() }
        detailViewModel.updateApplyState()
    }

    private fun onActionClick() {
        val sound = detailViewModel.sound ?: return
        when (detailViewModel.statusData.value) {
            DownloadState.DOWNLOAD -> lifecycleScope.launch { ProceedDownloadSoundCoroutine(detailViewModel) }
            DownloadState.APPLY -> {
                val name = if (sound.type == 3) sound.pkgName else sound.name
                AppSettings.setCurrentSound(name)
                val settings = ServiceManager.getService<AppSettings>(ServiceType.SERVICE_SETTING)
                settings.setSoundEnabled("Sound Off" != sound.name)
                AudioHapticManager.getInstance().scheduleSoundLoad()
                detailViewModel.targetName = name
                detailViewModel.updateApplyState()
            }
            else -> {}
        }
    }

    companion object {
        private const val KEY_SOUND = "key_sound"

        @JvmStatic
        fun bindingOf(activity: KeyboardSoundTryActivity): KeyboardSoundTryBinding = activity.binding

        @JvmStatic
        fun newIntent(context: Context, sound: Sound, spec: TrackSpec?): Intent {
            val intent = Intent(context, KeyboardSoundTryActivity::class.java).putExtra(KEY_SOUND, sound)
            if (spec != null) TrackSpecUtils.putIntentSpec(intent, spec)
            return intent
        }
    }
}
