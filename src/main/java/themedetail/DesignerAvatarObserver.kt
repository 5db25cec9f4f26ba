package themedetail

import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.theme.detail.ThemeContentActivity
import image.AvatarTransformation
import s1.h_2

internal class DesignerAvatarObserver(private val activity: ThemeContentActivity) : (String?) -> Unit {
    override fun invoke(url: String?) {
        if (!url.isNullOrBlank())
            Glide.l(activity)
                .b()
                .Z(url)
                .b(h_2().x(R.drawable.placeholder_avatar)
                    .d()
                    .k(R.drawable.placeholder_avatar)
                    .E(AvatarTransformation(activity)))
                .T(ThemeContentActivity.getBinding(activity).designerAvatar)
    }
}
