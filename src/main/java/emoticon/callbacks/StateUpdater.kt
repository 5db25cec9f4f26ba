/*
 * Switches the detail screen's views to match a download state. Each branch shows at most one of
 * the count, subtitle and added labels. It also sets the binding's selected flag, which is true
 * only while downloading.
 */
package emoticon.callbacks

import android.view.View
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity
import emoticon.ui.DownloadState

class StateUpdater(private val activity: EmoticonContentActivity) : Function1<DownloadState?, Unit> {
    override fun invoke(state: DownloadState?) {
        // A null state maps to -1, which matches no branch, so the views stay as they were.
        val ordinal = state?.ordinal ?: -1
        when (ordinal) {
            // Hides all three labels and the content background, and gives the list a bordered
            // background. The icon and name become INVISIBLE rather than GONE, so they keep their
            // layout space.
            DownloadState.DOWNLOADING.ordinal -> {
                EmoticonContentActivity.bindingOf(activity).isSelected = true
                EmoticonContentActivity.bindingOf(activity).countLabel.visibility = View.GONE
                EmoticonContentActivity.bindingOf(activity).subtitleLabel.visibility = View.GONE
                EmoticonContentActivity.bindingOf(activity).addedLabel.visibility = View.GONE
                // No other branch sets the visibility of the content background, the icon or the
                // name. After this state they stay hidden whatever state follows.
                EmoticonContentActivity.bindingOf(activity).contentBackground.visibility = View.GONE
                EmoticonContentActivity.bindingOf(activity).recyclerView.setBackgroundResource(R.drawable.bg_gray_border_corners_12dp)
                EmoticonContentActivity.bindingOf(activity).emoticonIcon.visibility = View.INVISIBLE
                EmoticonContentActivity.bindingOf(activity).nameLabel.visibility = View.INVISIBLE
            }
            // Added shows only the added label and clears the selected flag.
            DownloadState.ADDED.ordinal -> {
                EmoticonContentActivity.bindingOf(activity).addedLabel.visibility = View.VISIBLE
                EmoticonContentActivity.bindingOf(activity).countLabel.visibility = View.GONE
                EmoticonContentActivity.bindingOf(activity).subtitleLabel.visibility = View.GONE
                EmoticonContentActivity.bindingOf(activity).isSelected = false
            }
            // Add shows only the subtitle label.
            DownloadState.ADD.ordinal -> {
                EmoticonContentActivity.bindingOf(activity).subtitleLabel.visibility = View.VISIBLE
                EmoticonContentActivity.bindingOf(activity).countLabel.visibility = View.GONE
                EmoticonContentActivity.bindingOf(activity).addedLabel.visibility = View.GONE
                EmoticonContentActivity.bindingOf(activity).isSelected = false
            }
            // Download shows only the count label.
            DownloadState.DOWNLOAD.ordinal -> {
                EmoticonContentActivity.bindingOf(activity).countLabel.visibility = View.VISIBLE
                EmoticonContentActivity.bindingOf(activity).addedLabel.visibility = View.GONE
                EmoticonContentActivity.bindingOf(activity).subtitleLabel.visibility = View.GONE
                EmoticonContentActivity.bindingOf(activity).isSelected = false
            }
        }
    }
}
