package io

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.android.billingclient.api.y_2
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme
import com.bralerix.plugin.ad.AdCoverManager
import ads.AdPlacements
import utils.ViewClickUtils.DebouncedClickListener
import subscribe.Subscribe2
import ui.binding.AdProgressBinding

sealed class ThemeDetailBinding : ViewBinding {

    abstract fun showDefaultState()
    abstract fun bindTheme(theme: Theme)
    abstract fun showActionState()
    abstract fun showLoadingState()
    abstract fun showPendingState()
    abstract fun showNetworkError(onRetry: () -> Unit)
    abstract fun setLoadingVisible(isLoading: Boolean)
    abstract fun bindClickListeners(action: () -> Unit)

    abstract fun setProgress(progress: Int)
    abstract fun resetProgress()
    abstract fun showDownloadComplete()
    abstract fun showDownloadFailed()
    abstract fun restoreActionState()

    abstract fun loadAd()
    open fun showAd() {}
    open fun hideAd() {}

    abstract fun getCloseIcon(): ImageView

    class ThemeDetailBindingImpl(
        private val activity: Activity
    ) : ThemeDetailBinding() {

        private val binding = AdProgressBinding.inflate(activity.layoutInflater, null, false)
        private val closeIcon = binding.closeIV

        // y_2.K makes a view visible, y_2.t hides it
        fun hideProgress() {
            y_2.t(binding.pbDownloadPercent)
            y_2.t(binding.tvDownloadPercent)
        }

        override fun showDownloadComplete() {
            y_2.K(binding.ivDownloadComplete)
            y_2.t(binding.loadingBar)
        }

        override fun getRoot(): ConstraintLayout = binding.root

        override fun showDefaultState() {
            val ctx = getRoot().context ?: return
            binding.iconIV.setImageDrawable(
                ContextCompat.getDrawable(
                    ctx,
                    com.ikeyboard.theme.zombie.skull.R.drawable.ic_notif
                )
            )
            binding.promotionIV.setImageDrawable(
                ContextCompat.getDrawable(
                    ctx,
                    com.ikeyboard.theme.zombie.skull.R.drawable.keyboard_preview
                )
            )
            binding.nameTV.text = ctx.getString(com.zalrara.modulesystem.R.string.app_name)

            y_2.t(binding.descTV)
            y_2.t(binding.tvDownload)
            y_2.t(binding.tvSubscribeDownload)
            y_2.K(binding.tvAction)
            hideProgress()
            showDownloadComplete()
        }

        override fun bindTheme(theme: Theme) {
            val iconUrl = theme.pushIcon
                ?.let { icon -> if (icon.isEmpty()) theme.icon else icon }
                ?: theme.previewCompress
            Glide.with(binding.iconIV)
                .load(iconUrl)
                .into(binding.iconIV)
            Glide.with(binding.promotionIV)
                .load(theme.preview)
                .x(com.ikeyboard.theme.zombie.skull.R.drawable.promotion_theme_placeholder)
                .into(binding.promotionIV)
            binding.nameTV.text = theme.name
            y_2.K(binding.descTV)
        }

        override fun showPendingState() {
            y_2.t(binding.descTV)
            y_2.K(binding.tvAction)
            y_2.K(binding.ivDownloadComplete)
            hideProgress()
        }

        override fun showActionState() {
            y_2.t(binding.tvAction)
            if (Subscribe2.getInstance().isSubscribed) {
                y_2.K(binding.tvSubscribeDownload)
            } else {
                y_2.K(binding.tvDownload)
            }
            hideProgress()
        }

        override fun showLoadingState() {
            y_2.t(binding.descTV)
            y_2.t(binding.ivDownloadComplete)
            y_2.t(binding.tvAction)
            y_2.t(binding.tvDownload)
            y_2.t(binding.tvSubscribeDownload)
            y_2.K(binding.loadingBar)
            y_2.K(binding.pbDownloadPercent)
            y_2.K(binding.tvDownloadPercent)
        }

        override fun setLoadingVisible(isLoading: Boolean) {
            binding.loadingBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        override fun setProgress(progress: Int) {
            binding.pbDownloadPercent.progress = progress
            binding.tvDownloadPercent.text = "${progress}%"
        }

        override fun resetProgress() {
            binding.pbDownloadPercent.progress = 0
            binding.tvDownloadPercent.text = "0%"
            y_2.t(binding.tvDownloadPercent)
        }

        override fun restoreActionState() = showActionState()

        override fun bindClickListeners(action: () -> Unit) {
            binding.tvAction.setOnClickListener(DebouncedClickListener { action() })
            binding.tvDownload.setOnClickListener(DebouncedClickListener { action() })
            binding.tvSubscribeDownload.setOnClickListener(DebouncedClickListener { action() })
        }

        override fun showNetworkError(onRetry: () -> Unit) {
            Toast.makeText(
                getRoot().context,
                com.ikeyboard.theme.zombie.skull.R.string.connection_error_network,
                Toast.LENGTH_SHORT
            ).show()
        }

        override fun loadAd() {
            AdPlacements.kbDetailNab.load(binding.adContainer, activity)
        }

        override fun showAd() {
            AdCoverManager.getInstance().showAdCovered()
        }

        override fun getCloseIcon(): ImageView {
            return closeIcon
        }

        override fun hideAd() {
            AdCoverManager.getInstance().hideAdCovered()
        }

        override fun showDownloadFailed() {
            Snackbar.k(getRoot(), com.ikeyboard.theme.zombie.skull.R.string.download_failed).l()
        }
    }
}
