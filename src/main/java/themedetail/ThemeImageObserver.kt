/*
 * Loads a theme image URL into the themeImage view of the activity's binding through Glide. The
 * image is centre-cropped, with corners rounded by RoundedTransformation at 12 dp converted to
 * pixels, and the rounded placeholder is used both while loading and on error.
 */
package themedetail

import com.bumptech.glide.Glide
import com.bralerix.ui.theme.detail.ThemeContentActivity
import com.bumptech.glide.request.RequestOptions
import coroutines.DimensionUtils
import widget.RoundedTransformation
import com.ikeyboard.theme.zombie.skull.R

internal class ThemeImageObserver(private val activity: ThemeContentActivity) : (String?) -> Unit {
    override fun invoke(url: String?) {
        // Null or blank URLs are skipped, so the view keeps its current image.
        if (!url.isNullOrBlank())
            Glide.with(activity)
                .load(url)
                .placeholder(R.drawable.img_placeholder_corners_12dp)
                .error(R.drawable.img_placeholder_corners_12dp)
                .apply(RequestOptions().centerCrop().transform(RoundedTransformation(DimensionUtils.dpToPx(activity, 12f))))
                .into(ThemeContentActivity.getBinding(activity).themeImage)
    }
}
