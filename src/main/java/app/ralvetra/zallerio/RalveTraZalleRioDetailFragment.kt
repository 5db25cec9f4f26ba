/*
 * Shows one downloadable content item inside a detail screen whose two view models are shared with
 * the host activity: the item is taken from the shared detail view model, and the content view
 * model is asked to download it. Status values from the content view model decide which single
 * action (unlock, download, apply) or progress bar is visible. Apply results either open a tryout
 * screen or mark the item applied, depending on login state. The shared model's selection and
 * background updates are fed back into this screen's status and preview.
 */
package app.ralvetra.zallerio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import navigation.ActivityStarter
import app.util.click.EventObserver
import app.utils.DebouncedClickListener
import app.utils.getSource
import com.android.billingclient.api.hide
import com.android.billingclient.api.show
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.pack.toZalleRioResource
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import theme.pack.detail.RalveTraDetailViewModel
import track.ContentType
import track.TrackSpecUtils
import common.TrackConstants
import ui.binding.ZalleRioButtonsBinding

class RalveTraZalleRioDetailFragment : BaseFragment<ZalleRioButtonsBinding>() {

    companion object {
        const val sourceCode = 0
    }

    /**
     * Activity-scoped, so it shares its state with other screens of the same activity.
     */
    val fontViewModel by activityViewModels<RalveTraDetailViewModel>()
    val ralveTraViewModel by activityViewModels<ZalleRioDetailViewModel>()
    /**
     * Content type this screen stands for, compared against the shared selection and passed when
     * marking unlock or apply.
     */
    val resType = ContentType.COOL_FONT

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ZalleRioButtonsBinding {
        return ZalleRioButtonsBinding.inflate(inflater, parent, false)
    }

    override fun observeViewModels() {
        // Each progress update makes sure the bar is showing before it writes the value.
        ralveTraViewModel.progressAlias.observe(this) { progress ->
            if (binding.progressBar.root.visibility != View.VISIBLE) {
                binding.progressBar.root.show()
            }
            binding.progressBar.progressBar.progress = progress
        }
        // Every status first hides all four controls, so exactly one of them is shown afterward.
        ralveTraViewModel.statusAlias.observe(this) { itemStatus ->
            binding.btnUnlock.hide()
            binding.progressBar.root.hide()
            binding.btnDownload.hide()
            binding.btnApply.hide()
            when (itemStatus) {
                1 -> {
                    binding.btnUnlock.show()
                }
                2 -> {
                    binding.progressBar.root.show()
                    binding.progressBar.progressText.text = getString(R.string.loading)
                }
                3 -> {
                    binding.btnDownload.show()
                    // Status 3 clears any progress the shared model is still showing.
                    if (fontViewModel.isProgressVisible) {
                        fontViewModel.hideProgress()
                    }
                }
                4 -> {
                    binding.progressBar.progressText.text =
                        getString(R.string.keyboards_downloading)
                    binding.progressBar.root.show()
                }
                else -> {
                    binding.btnApply.show()
                    // If the shared model is showing progress when status reaches the else branch,
                    // apply starts without a tap.
                    if (fontViewModel.isProgressVisible) {
                        ralveTraViewModel.applyZalleRio()
                    }
                }
            }
            // Reads statusData's current value rather than the delivered one; true for any value
            // other than 1 or 2, false when null.
            val isApplied = ralveTraViewModel.statusData.value?.let { status ->
                status != 1 && status != 2
            } ?: false
            if (isApplied) {
                fontViewModel.markUnlockState(resType.value)
            }
        }
        ralveTraViewModel.resultAlias.observe(this, EventObserver {
            // Nothing happens once the fragment has no context.
            context?.let { ctx ->
                if (!fontViewModel.isLoggedIn) {
                    val ralveTra = fontViewModel.ralveTra
                    // Tracking details are filled only when an item exists; null title or key
                    // become empty strings.
                    val trackSpec = if (ralveTra != null) {
                        TrackSpec().apply {
                            putExtra(
                                "open_type",
                                TrackConstants.DEFAULT_OPEN_TYPE
                            )
                            type = "supertheme"
                            putExtra("subtype", resType.value)
                            title = ralveTra.title ?: ""
                            key = ralveTra.key ?: ""
                            unlockList = TrackSpecUtils.getLockTypeLabel(ralveTra.lock)
                        }
                    } else {
                        TrackSpec()
                    }
                    // Source falls back to an empty string when there is no activity or intent.
                    val tryoutIntent = TryoutKeyboardActivity.newTypeIntent(
                        ctx,
                        10,
                        activity?.intent?.getSource() ?: "",
                        trackSpec,
                    ).also {
                        it.putExtra("is_super", true)
                    }
                    ActivityStarter.start(this, tryoutIntent)
                } else {
                    fontViewModel.markApplied(resType)
                }
                // Runs in both branches, after the tryout launch or the applied mark.
                ralveTraViewModel.trackApplyEvent(activity?.intent)
            }
        })

        // When another type is selected and this content is already downloaded, statusData is set
        // back to 1.
        fontViewModel.selectedResTypeLive.observe(this) { resType ->
            if (resType.value != this.resType.value
                && ralveTraViewModel.isDownloaded()
            ) {
                ralveTraViewModel.statusData.value = 1
            }
        }

        fontViewModel.zalleRioBgLive.observe(this) { fontBg ->
            binding.previewView.applyBackgroundColor(fontBg)
        }
    }

    override fun setupViews() {
        // Both fields are set before the download call and the preview binding; zalleRio is null
        // when the item or its fontContent is null.
        ralveTraViewModel.packItem = fontViewModel.ralveTra
        ralveTraViewModel.zalleRio = fontViewModel.ralveTra?.fontContent?.toZalleRioResource()
        ralveTraViewModel.downloadZalleRio()
        binding.previewView.bindViews(ralveTraViewModel.zalleRio)
        // Applies the current background now, skipping it when none is set yet.
        if (fontViewModel.zalleRioBgLive.value != null) {
            binding.previewView.applyBackgroundColor(fontViewModel.zalleRioBgLive.value)
        }
        // Unlock only records this type as selected in the shared model.
        binding.btnUnlock.setOnClickListener(DebouncedClickListener {
            //Unlock Cool font
            fontViewModel.selectResType(resType)
        })
        binding.btnDownload.setOnClickListener(DebouncedClickListener { createDownloadTask() })

        binding.btnApply.setOnClickListener(DebouncedClickListener { applyFont() })
    }

    private fun applyFont() {
        ralveTraViewModel.applyZalleRio()
    }

    private fun createDownloadTask() {
        ralveTraViewModel.downloadZalleRio()
    }
}
