package themedetail

import com.bumptech.glide.Glide
import com.bralerix.ui.theme.detail.ThemeContentActivity
import s1.h_2
import coroutines.DimensionUtils
import widget.RoundedTransformation
import com.ikeyboard.theme.zombie.skull.R

internal class ThemeImageObserver(private val activity: ThemeContentActivity) : (String?) -> Unit {
    override fun invoke(url: String?) {
        if (!url.isNullOrBlank())
            Glide.l(activity)
                .i(url)
                .x(R.drawable.img_placeholder_corners_12dp)
                .k(R.drawable.img_placeholder_corners_12dp)
                .b(h_2().d().E(RoundedTransformation(DimensionUtils.dpToPx(activity, 12f))))
                .T(ThemeContentActivity.getBinding(activity).themeImage)
    }
}
