/*
 * Loads an avatar from a URL into the activity's avatar image view each time it is invoked,
 * fetching it through Glide as a center-cropped bitmap with AvatarTransformation applied and a
 * placeholder shown while loading or on failure.
 */
package app.ui.callbacks

import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.Sticker2ContentActivity
import image.AvatarTransformation
import com.bumptech.glide.request.RequestOptions

/**
 * Callback that loads the user avatar image via Glide.
 */
class AvatarLoader(
    private val activity: Sticker2ContentActivity
) : Function1<String?, Unit> {
    override fun invoke(avatarUrl: String?) {
        // Null, empty or whitespace-only URLs start no request, so the view keeps what it showed.
        if (avatarUrl.isNullOrBlank()) {
            return
        }
        Glide.with(activity)
            .asBitmap()
            .load(avatarUrl)
            .apply(RequestOptions()
                .placeholder(R.drawable.placeholder_avatar)
                .centerCrop()
                .error(R.drawable.placeholder_avatar)
                .transform(AvatarTransformation(activity)))
            .into(Sticker2ContentActivity.getBinding(activity).avatarImage)
    }
}
