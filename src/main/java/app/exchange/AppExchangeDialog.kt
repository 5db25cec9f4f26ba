package app.exchange

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.base.BaseViewBindingDialogFragment
import app.zalrito.listeners.ClickDispatcher
import com.bralerix.plugin.track.TrackSpec
import com.bumptech.glide.Glide
import com.bralerix.ui.dialog.appexchange.AppContent
import com.ikeyboard.theme.zombie.skull.R

/** Cross-promotion dialog: one partner app not yet installed, opened in the store on a tap. */
class AppExchangeDialog : BaseViewBindingDialogFragment() {

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_app_exchange, container, false)
        return ViewBinding { view }
    }

    override fun initViews() {
        val view = binding?.root ?: return
        val content = arguments?.getParcelable<AppContent>("data") ?: return
        view.findViewById<TextView>(R.id.tvTitle).text = content.title
        if (!content.color.isNullOrEmpty()) {
            view.setBackgroundColor(Color.parseColor(content.color))
        }
        Glide.with(this).load(content.picUrl).into(view.findViewById<ImageView>(R.id.ivPreview))
        view.findViewById<View>(R.id.tvLater).setOnClickListener(ClickDispatcher(this, 11))
        view.findViewById<View>(R.id.tvInstall).setOnClickListener {
            val url = content.gpUrl ?: "market://details?id=${content.packageName}"
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
            }
            dismissAllowingStateLoss()
        }
    }

    /** Where the dialog was opened from and the app it offers, for the click events. */
    fun getTrackSpec(): TrackSpec {
        val content = arguments?.getParcelable<AppContent>("data")
        return TrackSpec().putExtra("enter_type", arguments?.getString("enter_type").orEmpty())
            .putExtra("app", content?.packageName.orEmpty())
    }
}
