/*
 * Loads an avatar URL into the designerAvatar view of the activity's binding through Glide. The
 * image is loaded as a centre-cropped bitmap, passed through AvatarTransformation, and shows the
 * placeholder while loading and on error.
 */
package themedetail

import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.theme.detail.ThemeContentActivity
import image.AvatarTransformation
import com.bumptech.glide.request.RequestOptions

internal class DesignerAvatarObserver(private val activity: ThemeContentActivity) : (String?) -> Unit {
    override fun invoke(url: String?) {
        // Null or blank URLs are ignored, so the view keeps whatever it already showed.
        if (!url.isNullOrBlank())
            Glide.with(activity)
                .asBitmap()
                .load(url)
                .apply(RequestOptions().placeholder(R.drawable.placeholder_avatar)
                    .centerCrop()
                    .error(R.drawable.placeholder_avatar)
                    .transform(AvatarTransformation(activity)))
                .into(ThemeContentActivity.getBinding(activity).designerAvatar)
    }
}
