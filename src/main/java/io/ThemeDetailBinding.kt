/*
 * Defines the widget states of a theme detail screen as a sealed view-binding contract, with one
 * implementation that inflates an AdProgressBinding once and switches the same widgets between
 * default, theme, pending, action, loading and progress states. Each state method changes only
 * some widgets, so anything it leaves untouched keeps what the previous call set. Download
 * progress, clicks, toasts, snackbars and ad cover display are routed through the same binding, so
 * callers can drive the whole screen from one object.
 */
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
import utils.ClickUtils.DebouncedClickListener
import subscribe.Subscribe2
import ui.binding.AdProgressBinding

/**
 * Sealed, so every implementation lives in this file; callers can treat the binding as a
 * ViewBinding and add getRoot to their own layout.
 */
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

        /**
         * Inflated with no parent and not attached, so the owner has to place getRoot into a view
         * hierarchy itself.
         */
        private val binding = AdProgressBinding.inflate(activity.layoutInflater, null, false)
        /**
         * Looked up once at construction and cached, so getCloseIcon returns the same view
         * instance on every call.
         */
        private val closeIcon = binding.root.findViewById<ImageView>(com.ikeyboard.theme.zombie.skull.R.id.closeIV)

        // y_2.K makes a view visible, y_2.t hides it
        fun hideProgress() {
            y_2.t(binding.progressTwo)
            y_2.t(binding.textFour)
        }

        override fun showDownloadComplete() {
            y_2.K(binding.iconTwo)
            y_2.t(binding.progressOne)
        }

        override fun getRoot(): ConstraintLayout = binding.rootView

        override fun showDefaultState() {
            // Returns without changing any widget if the root has no context.
            val ctx = getRoot().context ?: return
            binding.iconOne.setImageDrawable(
                ContextCompat.getDrawable(
                    ctx,
                    com.ikeyboard.theme.zombie.skull.R.drawable.ic_notif
                )
            )
            binding.iconThree.setImageDrawable(
                ContextCompat.getDrawable(
                    ctx,
                    com.ikeyboard.theme.zombie.skull.R.drawable.keyboard_preview
                )
            )
            binding.textTwo.text = ctx.getString(com.zalrara.modulesystem.R.string.app_name)

            y_2.t(binding.textOne)
            y_2.t(binding.iconFour)
            y_2.t(binding.textFive)
            y_2.K(binding.textThree)
            // The default state runs hideProgress first and then showDownloadComplete, so the
            // progress widgets and the completion icon end up as those two methods leave them.
            hideProgress()
            showDownloadComplete()
        }

        override fun bindTheme(theme: Theme) {
            // Picks the icon source: a null pushIcon falls back to previewCompress, an empty
            // pushIcon uses theme.icon, and any other value is used as is; for example, a pushIcon
            // of "" with an icon of "a.png" loads "a.png".
            val iconUrl = theme.pushIcon
                ?.let { icon -> if (icon.isEmpty()) theme.icon else icon }
                ?: theme.previewCompress
            Glide.with(binding.iconOne)
                .load(iconUrl)
                .into(binding.iconOne)
            // The placeholder drawable appears in iconThree until the preview image finishes
            // loading.
            Glide.with(binding.iconThree)
                .load(theme.preview)
                .placeholder(com.ikeyboard.theme.zombie.skull.R.drawable.promotion_theme_placeholder)
                .into(binding.iconThree)
            binding.textTwo.text = theme.name
            y_2.K(binding.textOne)
        }

        override fun showPendingState() {
            y_2.t(binding.textOne)
            y_2.K(binding.textThree)
            y_2.K(binding.iconTwo)
            hideProgress()
        }

        override fun showActionState() {
            y_2.t(binding.textThree)
            // Subscribed users get textFive and everyone else gets iconFour; the other widget is
            // not touched here.
            if (Subscribe2.isSubscribed) {
                y_2.K(binding.textFive)
            } else {
                y_2.K(binding.iconFour)
            }
            hideProgress()
        }

        /**
         * Sets up the download view: the action widgets, including all three click targets from
         * bindClickListeners, go through y_2.t, and both progress widgets and the percent label go
         * through y_2.K.
         */
        override fun showLoadingState() {
            y_2.t(binding.textOne)
            y_2.t(binding.iconTwo)
            y_2.t(binding.textThree)
            y_2.t(binding.iconFour)
            y_2.t(binding.textFive)
            y_2.K(binding.progressOne)
            y_2.K(binding.progressTwo)
            y_2.K(binding.textFour)
        }

        override fun setLoadingVisible(isLoading: Boolean) {
            binding.progressOne.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        override fun setProgress(progress: Int) {
            binding.progressTwo.progress = progress
            // The value is not clamped, so 42 shows as "42%" and a value above 100 is printed
            // unchanged.
            binding.textFour.text = "${progress}%"
        }

        override fun resetProgress() {
            binding.progressTwo.progress = 0
            binding.textFour.text = "0%"
            y_2.t(binding.textFour)
        }

        override fun restoreActionState() = showActionState()

        /**
         * Each widget gets its own DebouncedClickListener, so debouncing applies to each view
         * separately, and all three run the same action.
         */
        override fun bindClickListeners(action: () -> Unit) {
            binding.textThree.setOnClickListener(DebouncedClickListener { action() })
            binding.iconFour.setOnClickListener(DebouncedClickListener { action() })
            binding.textFive.setOnClickListener(DebouncedClickListener { action() })
        }

        /**
         * Shows a short toast using the root view's context.
         */
        override fun showNetworkError(onRetry: () -> Unit) {
            Toast.makeText(
                getRoot().context,
                com.ikeyboard.theme.zombie.skull.R.string.connection_error_network,
                Toast.LENGTH_SHORT
            ).show()
        }

        override fun loadAd() {
            // Loads the detail-page ad into adContainer, passing the hosting activity.
            AdPlacements.kbDetailNab.load(binding.adContainer, activity)
        }

        override fun showAd() {
            AdCoverManager.showAdCovered()
        }

        override fun getCloseIcon(): ImageView {
            return closeIcon
        }

        override fun hideAd() {
            AdCoverManager.hideAdCovered()
        }

        override fun showDownloadFailed() {
            // Uses the root view as the anchor and passes the download_failed string resource.
            Snackbar.k(getRoot(), com.ikeyboard.theme.zombie.skull.R.string.download_failed).l()
        }
    }
}
