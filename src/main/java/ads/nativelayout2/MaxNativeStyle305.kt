/*
 * Supplies native layout 305 to the ad view binder, giving the mediaView id as its call-to-action
 * id; every hide hook does nothing.
 */
package ads.nativelayout2

import androidx.annotation.IdRes
import app.ads.nativead.AdViewIds
import com.ikeyboard.theme.zombie.skull.R

class MaxNativeStyle305 : AdViewIds {

    override fun getLayoutId(): Int = R.layout.max_native_style_305

    @IdRes
    override fun hideMedia() {}

    @IdRes
    override fun hideTitle() {}

    override fun hideBody() {}

    override fun getCallToActionId(): Int = R.id.mediaView

    override fun hideIcon() {}

    override fun hideOptions() {}

    override fun hideStar() {}
}
