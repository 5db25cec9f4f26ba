/*
 * Shows a force-update dialog whose content comes from a ForceUpdateData parcelled into the
 * fragment arguments. newInstance stores the data under ForceUpdateHelper.EXTRA_FORCE_DATA, and
 * bindContent reads it back to fill the text, the button and an optional preview image, then wires
 * the button to DispatchUtils. The show event is reported on every bindContent call, even when the
 * arguments yield no data.
 */
package app.forceupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import base.BaseViewBindingDialogFragment
import app.utils.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.bralerix.plugin.manager.App
import com.bralerix.ui.dialog.force.ForceUpdateData
import databinding.RatioCardBinding
import track.EventReporter
import track.TrackSpecUtils
import app.utils.getParcelableCompat

class ForceUpdateDialogFragment : BaseViewBindingDialogFragment<RatioCardBinding>() {

    companion object {
        fun newInstance(forceUpdateData: ForceUpdateData): ForceUpdateDialogFragment {
            val bundle = Bundle()
            bundle.putParcelable(ForceUpdateHelper.EXTRA_FORCE_DATA, forceUpdateData)
            val fragment = ForceUpdateDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RatioCardBinding {
        return RatioCardBinding.inflate(layoutInflater, container, false)
    }

    override fun bindContent() {
        val data = arguments?.getParcelableCompat<ForceUpdateData>(
            ForceUpdateHelper.EXTRA_FORCE_DATA,
            ForceUpdateData::class.java
        )
        if (data != null) {
            binding.tvContent.text = data.text
            binding.tvBtn.text = data.button
            // The preview card is only ever switched visible here, so a null or empty image leaves
            // it at the layout's own visibility.
            if (!data.image.isNullOrEmpty()) {
                binding.cvPreview.isVisible = true
                Glide.with(this).load(data.image).into(binding.ivPreview)
            }
            binding.tvBtn.setDebouncedClickListener {
                DispatchUtils.goToForceUpdateDestination(data)
                // Allowing state loss avoids an exception when the click lands after the host has
                // saved its state.
                dismissAllowingStateLoss()
            }
            // Back presses and outside taps no longer close the dialog, which leaves the button as
            // its dismiss path; this is skipped when data is null.
            isCancelable = false
        }
        EventReporter.reportEvent("force_popup", "show", TrackSpecUtils.buildInstalledBundle(App.getContext()).apply {
            putParam("open_type", TrackSpecUtils.NOTIFICATION_FORCE_POPUP_TYPE)
        })
    }
}
