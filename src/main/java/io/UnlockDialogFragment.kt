/*
 * Dialog that takes a theme through unlock, download and apply, driven by a view model it shares
 * with its parent fragment. bindListeners observes the failure, progress, completion, layout-type
 * and loading-state streams and routes them to the show helpers, while the two buttons write click
 * events back into that model for the parent to act on. initViews reads the layout type from the
 * arguments and draws the starting screen.
 */
package io

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.utils.ConsumableEvent
import app.utils.DebouncedClickListener
import app.utils.EventObserver
import base.BaseDialogFragment
import com.android.billingclient.api.K
import com.android.billingclient.api.t
import com.ikeyboard.theme.zombie.skull.R
import ui.binding.ThemeUnlockDialogBinding

class UnlockDialogFragment
    : BaseDialogFragment<ThemeUnlockDialogBinding>() {

    companion object {
        const val defaultState: Int = 0
    }

    // 从父级 Fragment 获取共享的 ViewModel
    val viewModel: UnlockViewModel by viewModels({ requireParentFragment() })

    @SuppressLint("SetTextI18n")
    override fun bindListeners() {
        // Any value posted here, true or false, shows the download-failed toast.
        viewModel.unlockedData.observe(viewLifecycleOwner) {
            Toast.makeText(
                requireActivity(),
                R.string.download_failed,
                Toast.LENGTH_LONG
            ).show()
        }
        viewModel.downloadDoneData.observe(viewLifecycleOwner) {
            showDownloadSuccess()
        }
        // Values outside 0..100 are dropped, so 120 leaves the bar and text at the last valid
        // value.
        viewModel.progressData.observe(viewLifecycleOwner) { progress ->
            if (progress in 0..100) {
                binding.downloadProgress.progress = progress
                binding.downloadPercentText.text = "$progress%"
            }
        }
        // A progress event carries a layout type for showForType, not a percentage.
        viewModel.progressEventData.observe(viewLifecycleOwner, EventObserver<Int> { type ->
            showForType(type)
        })
        viewModel.enabledEventData.observe(viewLifecycleOwner, EventObserver<Boolean> { enabled ->
            if (enabled) {
                binding.btnUnlock.t()
                binding.loadingBar.K()
                binding.flUnlock.K()
            } else {
                showUnlockState()
            }
        })
        // These are the same model writes as UnlockClickHandler, with debouncing added.
        binding.btnUnlock.setOnClickListener(DebouncedClickListener {
            with(viewModel) {
                clickSource.value = "unlock_click"
                unlockClickEvent.value = ConsumableEvent(Unit)
            }
        })
        binding.actionText.setOnClickListener(DebouncedClickListener {
            with(viewModel) {
                clickSource.value = "apply_click"
                applyEvent.value = ConsumableEvent(true)
            }
            // The dialog is dismissed only after both writes, so the apply event is set before the
            // dialog goes away.
            dismissAllowingStateLoss()
        })
        // When the parent never sets adManager, no ad is loaded into the container.
        viewModel.adManager?.loadInto(
            binding.adContainer, requireActivity()
        )
    }

    override fun initViews() {
        arguments?.apply {
            // Bundle.getInt returns 0 for an absent key, and a null arguments bundle leaves
            // themeType at 0; either way the else branch of showForType is used.
            themeType = getInt("key_type")
        }
        showForType(themeType)
        binding.downloadProgress.progress = 0
        binding.downloadPercentText.text = "0%"
    }

    fun showUnlockState() {
        binding.btnUnlock.K()
        binding.loadingBar.t()
        binding.flUnlock.K()
    }

    fun showDownloadSuccess() {
        binding.flDownload.t()
        binding.flUnlock.t()
        binding.statusText.text = getString(R.string.download_theme_success_text)
        binding.actionText.K()
    }

    // Type 1 shows the download description, type 2 shows the finished screen, and any other
    // value, such as 0, shows the watch-ad unlock hint.
    fun showForType(type: Int) {
        when (type) {
            1 -> {
                binding.flDownload.K()
                binding.loadingBar.K()
                binding.flUnlock.t()
                binding.statusText.text = this.getString(R.string.download_theme_description)
                binding.actionText.t()
            }

            2 -> {
                showDownloadSuccess()
            }

            else -> {
                binding.flDownload.t()
                showUnlockState()
                binding.statusText.text =
                    this.getString(R.string.unlock_watch_ad_hint_text)
                binding.actionText.t()
            }
        }
    }

    // Written once in initViews from the "key_type" argument and read only there.
    var themeType: Int = 0

    // 使用 Fragment 自身的 LayoutInflater 创建视图
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ThemeUnlockDialogBinding.inflate(layoutInflater, container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies setStyle only if it is called before the dialog is created, which
        // is why the call sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.KeyboardUnlockDialog)
    }
}
