package app.ui.callbacks

import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.Sticker2ContentActivity
import image.AvatarTransformation
import s1.h_2

/**
 * Callback that loads the user avatar image via Glide.
 */
class AvatarLoader(
    private val activity: Sticker2ContentActivity
) : Function1<String?, Unit> {
    override fun invoke(avatarUrl: String?) {
        if (avatarUrl.isNullOrBlank()) {
            return
        }
        Glide.l(activity)
            .b()
            .Z(avatarUrl)
            .b(h_2()
                .x(R.drawable.placeholder_avatar)
                .d()
                .k(R.drawable.placeholder_avatar)
                .E(AvatarTransformation(activity)))
            .T(Sticker2ContentActivity.getBinding(activity).avatarImage)
    }
}
