/*
 * Builds a dialog sheet that unlocks a resource through a reward ad and then shows download
 * progress, with the RalveTraView owner supplying page state, the ad dispatcher, the title and
 * refresh. Factory gathers arguments into one shared companion bundle, newInstance moves them into
 * a new fragment and attaches the owner, and show displays it. createBinding finds every required
 * view, applyArguments picks the first layout from the mode argument and registers this fragment
 * as the owner's listener, and initViews subscribes pageListener and wires the buttons. The reward
 * listener and the PageCallback methods then swap panels and title, and onDestroyView removes both
 * registrations.
 */
package app.unlock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings

import com.android.billingclient.api.y_2
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.weiget.CenterTextLayout

import ads2.AdRewardListener

import base.DialogMultiModeFragment

import track.copyFrom

import theme.ui.PageCallback
import theme.ui.RalveTraView

import ui.binding.ButtonPanelBinding
import ui.binding.DownloadProgressBinding

/**
 * Dialog that unlocks and downloads a resource, driven by its [RalveTraView] owner.
 */
class UnlockSheetFragment : DialogMultiModeFragment<ButtonPanelBinding>(), PageCallback {

    /**
     * Set only by Factory.newInstance and not stored in the arguments, so a fragment the system
     * recreates from saved state has it null and every owner?. call is skipped.
     */
    var owner: RalveTraView? = null
    /**
     * Set to true only by the ad-unlock click; onPurchaseReady and onError set it back to false.
     */
    var isDownloading = false

    /**
     * The same instance is passed to show in initViews and to dismiss in onDestroyView, so it must
     * stay one object for the fragment's lifetime.
     */
    val pageListener = object : AdRewardListener() {

        override fun onError(oid: String, errorMsg: String) {
            isDownloading = false
        }

        // Calls super first, then switches the sheet to the owner's title through showFailure.
        override fun onSuccess(oid: String) {
            super.onSuccess(oid)
            showFailure()
        }

        // Starts a session only if the unlock button was clicked earlier. For example, a click
        // sets the flag, and the next ready event starts one session and clears it, so later ready
        // events do nothing until another click.
        override fun onPurchaseReady(oid: String) {
            if (isDownloading) {
                isDownloading = false
                owner?.getPageState()?.startSession(requireActivity())
            }
        }
    }

    /**
     * missingId is moved to each view's id before that view is looked up, so at the first failed
     * lookup it names that view. If btnApply is found but btnDownload is not, the exception
     * reports R.id.btnDownload.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ButtonPanelBinding {
        val view = inflater.inflate(R.layout.fragment_unlock_sheet, group, false)
        var missingId = R.id.btnApply
        val btnApply: AppCompatButton? = ViewBindings.findChildViewById(view, R.id.btnApply)
        if (btnApply != null) {
            missingId = R.id.btnDownload
            val btnDownload: AppCompatButton? = ViewBindings.findChildViewById(view, R.id.btnDownload)
            if (btnDownload != null) {
                missingId = R.id.btnUnlockAd
                val btnUnlockAd: CenterTextLayout? = ViewBindings.findChildViewById(view, R.id.btnUnlockAd)
                if (btnUnlockAd != null) {
                    missingId = R.id.cardUnlockAd
                    val cardUnlockAd: CardView? = ViewBindings.findChildViewById(view, R.id.cardUnlockAd)
                    if (cardUnlockAd != null) {
                        missingId = R.id.llUnlockContent
                        val llUnlockContent: LinearLayout? =
                            ViewBindings.findChildViewById(view, R.id.llUnlockContent)
                        if (llUnlockContent != null) {
                            missingId = R.id.progressBarDownload
                            val progressBarDownloadView: View? =
                                ViewBindings.findChildViewById(view, R.id.progressBarDownload)
                            if (progressBarDownloadView != null) {
                                // Both progress includes are bound with DownloadProgressBinding,
                                // which gives the root and downloadProgress used later.
                                val progressBarDownload = DownloadProgressBinding.bind(progressBarDownloadView)
                                missingId = R.id.progressLoading
                                val progressLoadingView: View? =
                                    ViewBindings.findChildViewById(view, R.id.progressLoading)
                                if (progressLoadingView != null) {
                                    val progressLoading = DownloadProgressBinding.bind(progressLoadingView)
                                    missingId = R.id.tvUnlockTitle
                                    val tvUnlockTitle: AppCompatTextView? =
                                        ViewBindings.findChildViewById(view, R.id.tvUnlockTitle)
                                    if (tvUnlockTitle != null) {
                                        // The inflated root is cast to LinearLayoutCompat; a root
                                        // of any other type throws ClassCastException here.
                                        return ButtonPanelBinding(
                                            view as LinearLayoutCompat, btnApply, btnDownload, btnUnlockAd,
                                            cardUnlockAd, llUnlockContent, progressBarDownload, progressLoading,
                                            tvUnlockTitle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        owner?.getPageState()?.show(pageListener)
        owner?.getDispatcher()?.loadAd(binding.cardUnlockAd, requireActivity())

        // The flag is set before startSession so that a ready callback from this session is
        // recognised by pageListener.
        binding.btnUnlockAd.setOnClickListener {
            isDownloading = true
            owner?.getPageState()?.startSession(requireActivity())
        }

        // Dismisses with state loss allowed, so it does not throw if state was already saved, then
        // hands control to the owner.
        binding.btnApply.setOnClickListener {
            dismissAllowingStateLoss()
            owner?.showEmpty()
        }
    }

    override fun applyArguments() {
        // Defaults to 0 when the arguments or the key are missing. Mode 1 shows the downloading
        // title with the progress bar, and every other value shows the unlock content.
        val mode = arguments?.getInt("key_mode_params", 0) ?: 0
        // y_2.t hides a view, y_2.K makes it visible
        when (mode) {
            1 -> {
                binding.tvUnlockTitle.setText(getString(R.string.keyboards_downloading))
                y_2.t(binding.llUnlockContent)
                binding.progressBarDownload.root.visibility = View.VISIBLE
            }
            else -> {
                binding.llUnlockContent.visibility = View.VISIBLE
                y_2.t(binding.progressBarDownload.root)
            }
        }
        // Runs in every mode; a custom title only changes the button's text.
        y_2.t(binding.btnApply)
        val customBtn = arguments?.getString("extra_apply_btn_title")
        // A null or empty string keeps the text from the layout.
        if (!customBtn.isNullOrEmpty()) {
            binding.btnApply.text = customBtn
        }

        // Cleared again in onDestroyView.
        owner?.setListener(this)
        arguments?.let {
            // Reads the value written by Factory.withTrackSpec and copies it into a new TrackSpec;
            // getParcelable yields null when the key is absent.
            val trackSpec = it.getParcelable<TrackSpec>("track_spec")
            val spec = TrackSpec()
            spec.copyFrom(trackSpec)
            spec.type
        }
    }

    /**
     * Called once the reward is earned: hides the panels and shows the owner's title.
     */
    fun showFailure() {
        //隐藏下载按钮
        y_2.t(binding.btnDownload)
        y_2.t(binding.llUnlockContent)
        y_2.t(binding.progressBarDownload.root)
        y_2.t(binding.btnApply)
        // The title is set before refresh, so the owner refreshes after the sheet has changed.
        binding.tvUnlockTitle.setText(owner?.getTitle())
        owner?.refresh()
    }

    /**
     * Passes the download button, the apply button and the unlock content to y_2.t, and the
     * progress root to y_2.K.
     */
    override fun onDownloadStarted() {
        y_2.t(binding.btnDownload)
        y_2.t(binding.btnApply)
        y_2.t(binding.llUnlockContent)
        y_2.K(binding.progressBarDownload.root)
    }

    override fun onFinish() {
        y_2.t(binding.llUnlockContent)
        y_2.t(binding.progressBarDownload.root)
        y_2.t(binding.btnApply)
        y_2.K(binding.btnDownload)
        // The text is replaced only when the caller put a non-empty string under this key.
        val customBtn = arguments?.getString("extra_download_btn_title")
        if (!customBtn.isNullOrEmpty()) {
            binding.btnDownload.text = customBtn
        }
        binding.btnDownload.setOnClickListener { }
    }

    override fun onProgress(progress: Int) {
        // Checking visibility first means y_2.K runs only while the bar is not VISIBLE, not on
        // every tick.
        if (binding.progressBarDownload.root.visibility != View.VISIBLE) {
            y_2.K(binding.progressBarDownload.root)
        }
        binding.progressBarDownload.downloadProgress.setProgress(progress)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, or it has no effect on it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.KeyboardUnlockDialog)
    }

    override fun onDestroyView() {
        // Both registrations are removed before the view goes away, so later owner callbacks do
        // not touch a dead binding.
        owner?.setListener(null)
        owner?.getPageState()?.dismiss(pageListener)
        super.onDestroyView()
    }

    override fun onCancel() {
        y_2.t(binding.btnDownload)
        // The default string is set first and then replaced when "extra_apply_title" holds a
        // non-empty value.
        binding.tvUnlockTitle.setText(getString(R.string.download_success_tip))
        val customBtn = arguments?.getString("extra_apply_title")
        if (!customBtn.isNullOrEmpty()) {
            binding.tvUnlockTitle.text = customBtn
        }
        y_2.t(binding.progressBarDownload.root)
        y_2.t(binding.llUnlockContent)
        y_2.K(binding.btnApply)
    }

    companion object {
        // Arguments collected by the factory for the next instance
        private val pendingArgs: Bundle = bundleOf()
        /**
         * A single shared builder whose methods return it for chaining, e.g.
         * factory.withMode(1).withTrackSpec(spec).newInstance(owner).
         */
        val factory = Factory()

        fun showSheet(fragment: UnlockSheetFragment, manager: FragmentManager) = factory.show(fragment, manager)
    }


    class Factory {
        fun newInstance(owner: RalveTraView): UnlockSheetFragment {
            // Copies the pending bundle and then clears it, so each instance gets the values set
            // since the previous call. After withMode(1), the arguments hold key_mode_params = 1
            // and pendingArgs is empty.
            val args = Bundle().apply {
                putAll(pendingArgs)
                pendingArgs.clear()
            }
            val fragment = UnlockSheetFragment()
            fragment.owner = owner
            fragment.arguments = args
            return fragment
        }

        fun withMode(mode: Int): Factory {
            pendingArgs.putInt("key_mode_params", mode)
            return this
        }

        fun withTrackSpec(trackSpec: TrackSpec?): Factory {
            pendingArgs?.putParcelable("track_spec", trackSpec)
            return this
        }

        fun show(fragment: UnlockSheetFragment, manager: FragmentManager) {
            // Uses the base class's showDialog with a fixed tag, so every sheet is added under the
            // same tag.
            fragment.showDialog(manager, "UnlockSheetFragment")
        }
    }

}
