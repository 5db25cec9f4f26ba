/*
 * Drives the header view of the host fragment from a single DiyBgAiItem, acting as a function
 * object that callers invoke with the current item. A null item, a selected item, or an item with
 * status 0 or 4 sends the header to y_2.t and stops. Any other item makes the header visible. Once
 * the header is inflated, the item's status (1, 2 or 3) decides which child views are shown, which
 * image is loaded and which state text is set.
 */
package diy.theme2

import android.view.View
import com.android.billingclient.api.y_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.ai.data.DiyBgAiItem

internal class HeaderStateUpdater(private val host: DiyResourceFragment) : (DiyBgAiItem?) -> Unit {
    override fun invoke(item: DiyBgAiItem?) {
        if (item == null) {
            y_2.t(host.binding.headerView)
            return
        }
        // Selected items and items with status 0 or 4 take the same path as null. The header
        // content below is therefore set only for unselected items with some other status.
        if (item.isSelected || item.status == 4 || item.status == 0) {
            y_2.t(host.binding.headerView)
            return
        }
        host.binding.headerView.visibility = View.VISIBLE
        val header = host.binding.headerView
        // Visibility is set before this check, so a header that is not yet inflated still becomes
        // visible, but its child views stay untouched until a later call. A status outside 1 to 3
        // also reaches this point and changes no child views.
        if (!header.inflated) return
        when (item.status) {
            // generating
            1 -> {
                y_2.t(header.binding.tvCheckNow)
                y_2.t(header.binding.ivFailed)
                header.binding.bgContentCover.visibility = View.VISIBLE
                header.binding.loadingGeneral.visibility = View.VISIBLE
                header.binding.tvProgressText.visibility = View.VISIBLE
                header.binding.progressBar.visibility = View.VISIBLE
                // Loads the original image with both disk and memory caching turned off, so every
                // call fetches it again rather than reusing a cached copy.
                Glide.with(header)
                    .load(item.originalUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.color.diy_ai_holder_color)
                    .into(header.binding.bgImage)
                header.binding.tvState.text = header.context.getString(R.string.diy_ai_state_generating_text)
            }
            // success
            2 -> {
                y_2.t(header.binding.bgContentCover)
                y_2.t(header.binding.loadingGeneral)
                y_2.t(header.binding.tvProgressText)
                y_2.t(header.binding.ivFailed)
                y_2.t(header.binding.progressBar)
                header.binding.tvCheckNow.visibility = View.VISIBLE
                // Unlike the generating and failed branches, the result image is loaded with
                // Glide's default caching.
                Glide.with(header).load(item.targetOnlineUrl).placeholder(R.color.diy_ai_holder_color).into(header.binding.bgImage)
                header.binding.tvState.text = header.context.getString(R.string.diy_ai_state_success_text)
            }
            // failed
            3 -> {
                y_2.t(header.binding.bgContentCover)
                y_2.t(header.binding.loadingGeneral)
                y_2.t(header.binding.tvProgressText)
                y_2.t(header.binding.tvCheckNow)
                y_2.t(header.binding.progressBar)
                // Only the failure icon stays visible here; the cover, loader, progress views and
                // check-now text all go to y_2.t.
                header.binding.ivFailed.visibility = View.VISIBLE
                Glide.with(header)
                    .load(item.originalUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.color.diy_ai_holder_color)
                    .into(header.binding.bgImage)
                header.binding.tvState.text = header.context.getString(R.string.diy_ai_state_failed_text)
            }
        }
    }
}
