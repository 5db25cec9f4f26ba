/*
 * Loads an image by integer id into the emoticon content activity's icon view with Glide, using
 * the same placeholder, error drawable, center crop and 2dp RoundedTransformation as the banner
 * loader; as a Function1 it can serve as an (Int?) -> Unit callback.
 */
package emoticon.callbacks

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity
import coroutines.DimensionUtils
import widget.RoundedTransformation

class IconLoader(private val activity: EmoticonContentActivity) : Function1<Int?, Unit> {
    override fun invoke(iconId: Int?) {
        // Only an id of 0 is skipped; a null id still goes on to the request.
        if (iconId == null || iconId != 0) {
            Glide.with(activity)
                .load(iconId)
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
