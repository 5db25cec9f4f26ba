/*
 * Supplies layout 206 to the native ad view binder; -1 marks no call-to-action view, and every
 * hide hook does nothing.
 */
package ads.nativelayout2

import androidx.annotation.IdRes
import app.ads.nativead.AdViewIds
import com.ikeyboard.theme.zombie.skull.R

class MaxNativeBanner206 : AdViewIds {

    override fun getLayoutId() : Int = R.layout.max_native_banner_style_206

    @IdRes
    override fun hideMedia() {}

    @IdRes
    override fun hideTitle() {}

    override fun hideBody() {}

    @IdRes
    override fun getCallToActionId() : Int = -1

    override fun hideIcon() {}

    override fun hideOptions() {}

    override fun hideStar() {}
}
