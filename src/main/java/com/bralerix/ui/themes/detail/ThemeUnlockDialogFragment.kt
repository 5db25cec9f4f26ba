/*
 * Dialog that shows either the unlock prompt or theme download progress, driven by the
 * UnlockViewModel it shares with the host activity. The factories store a type in the arguments,
 * and initViews reads it and calls setUiState to pick the initial layout. initObservers then binds
 * view model data to the progress, reload and state handlers and wires the unlock and apply
 * buttons through debounced listeners.
 */
package com.bralerix.ui.themes.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import base.BindingDialogFragment
import com.android.billingclient.api.y_2
import com.ikeyboard.theme.zombie.skull.R
import ui.binding.ThemeUnlockDialogBinding
import io.ApplyClickHandler
import io.DownloadFailedToast
import io.PercentUpdater
import io.ProgressUpdater
import io.ReloadCallback
import io.UnlockClickHandler
import io.UnlockDialogStateHandler
import io.UnlockViewModel
import kotlin.jvm.internal.FunctionAdapter
import utils.ClickUtils.DebouncedClickListener
import app.utils.EventObserver

class ThemeUnlockDialogFragment : BindingDialogFragment<ThemeUnlockDialogBinding>() {
    /**
     * Observers are tied to viewLifecycleOwner, so they stop receiving updates once the dialog's
     * view is destroyed.
     */
    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        viewModel.unlockedData.observe(viewLifecycleOwner, UnlockDialogObserver(DownloadFailedToast(this)))
        viewModel.downloadDoneData.observe(viewLifecycleOwner, UnlockDialogObserver(ReloadCallback(this)))
        viewModel.progress.observe(viewLifecycleOwner, UnlockDialogObserver(ProgressUpdater(this)))
        viewModel.progressEventData.observe(viewLifecycleOwner, EventObserver(PercentUpdater(this)))
        viewModel.enabledEventData.observe(viewLifecycleOwner, EventObserver(UnlockDialogStateHandler(this)))
        binding.btnUnlock.setOnClickListener(DebouncedClickListener(UnlockClickHandler(this)))
        binding.actionText.setOnClickListener(DebouncedClickListener(ApplyClickHandler(this)))
        // The ad is shown only when the view model holds an ad manager; a null manager skips it.
        viewModel.adManager?.run {
            show(binding.adContainer, requireActivity())
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ThemeUnlockDialogBinding {
        return ThemeUnlockDialogBinding.inflate(layoutInflater, container)
    }

    override fun initViews() {
        // Without arguments or without the key, type stays 0, which gives the unlock state.
        arguments?.let {
            type = it.getInt("key_type")
        }
        setUiState(type)
        // Progress starts at zero until the first progress value arrives from the view model.
        binding.downloadProgress.progress = 0
        binding.downloadPercentText.text = "0%"
    }

    class UnlockDialogObserver<T>(
        private val `function`: (T) -> Unit
    ) : Observer<T>, FunctionAdapter {
        override operator fun equals(other: Any?): Boolean {
            return if ((other is Observer<*>) && (other is FunctionAdapter)) {
                (this.`function` == other.getFunctionDelegate())
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return `function`.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> {
            return `function`
        }

        override fun onChanged(value: T) {
            `function`(value)
        }
    }

    companion object Factory {
        /**
         * Type 1 opens the dialog in its download layout.
         */
        fun newDownloadDialog(): ThemeUnlockDialogFragment {
            val bundle = Bundle()
            bundle.putInt("key_type", 1)
            var fragment = ThemeUnlockDialogFragment()
            fragment.setArguments(bundle)
            return fragment
        }

        /**
         * Type 0 falls into the else branch of setUiState, which gives the unlock layout with the
         * watch-ad hint.
         */
        fun newUnlockDialog(): ThemeUnlockDialogFragment {
            val bundle = Bundle()
            bundle.putInt("key_type", 0)
            var fragment = ThemeUnlockDialogFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    fun showUnlockView() {
        y_2.K(binding.btnUnlock)
        y_2.t(binding.loadingBar)
        y_2.K(binding.flUnlock)
    }

    fun showDownloadSuccess() {
        y_2.t(binding.flDownload)
        y_2.t(binding.flUnlock)
        binding.statusText.text = getString(R.string.download_theme_success_text)
        y_2.K(binding.actionText)
    }

    /**
     * Maps 1 to the download layout, 2 to the success layout and every other value to the unlock
     * layout; neither factory passes 2.
     */
    fun setUiState(state: Int) {
        when (state) {
            1 -> { // DOWNLOAD
                y_2.K(binding.flDownload)
                y_2.K(binding.loadingBar)
                y_2.t(binding.flUnlock)
                binding.statusText.text = getString(R.string.download_theme_description)
                y_2.t(binding.actionText)
                return
            }

            2 -> { // SUCCESS
                showDownloadSuccess()
                return
            }

            else -> {
                y_2.t(binding.flDownload)
                showUnlockView()
                binding.statusText.text = getString(R.string.unlock_watch_ad_hint_text)
                y_2.t(binding.actionText)
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called in onCreate rather than
        // in initViews.
        setStyle(2, R.style.KeyboardUnlockDialog)
    }

    /**
     * activityViewModels scopes the view model to the host activity, so the activity and this
     * dialog share one UnlockViewModel instance.
     */
    val viewModel: UnlockViewModel by activityViewModels()

    /**
     * Current UI state code read from the arguments; it is 0 until initViews runs.
     */
    private var type = 0
}
