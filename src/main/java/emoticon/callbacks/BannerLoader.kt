/*
 * Shows a banner image, given by URL, in the emoticon content activity's icon view through Glide.
 * A placeholder drawable appears while loading and on failure, and the image is center-cropped,
 * then passed through RoundedTransformation with 2dp converted to pixels. As a Function1 it can
 * serve as a (String?) -> Unit callback.
 */
package emoticon.callbacks

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity
import coroutines.DimensionUtils
import widget.RoundedTransformation

class BannerLoader(private val activity: EmoticonContentActivity) : Function1<String?, Unit> {
    override fun invoke(bannerUrl: String?) {
        // A null, empty or whitespace-only URL starts no request, so the view is left unchanged.
        if (!bannerUrl.isNullOrBlank()) {
            Glide.with(activity)
                .load(bannerUrl)
                .placeholder(R.drawable.placeholder_icon)
                .error(R.drawable.placeholder_icon)
                .apply(
                    RequestOptions().centerCrop().transform(
                        RoundedTransformation(
                            DimensionUtils.dpToPx(
                                activity,
                                2f
                            )
                        )
                    )
                )
                .into(EmoticonContentActivity.bindingOf(activity).emoticonIcon)
        }
    }
}
