package feed

import androidx.lifecycle.LifecycleOwner
import com.bralerix.data.model.ThemePageItem
import com.bralerix.ui.main.home2.data.HomeBannerItem

/** What the hot tab's top card asks of its page. */
interface ThemeCallback {
    fun lifecycleOwner(): LifecycleOwner

    fun onThemeClick(item: ThemePageItem)

    fun onBannerClick(item: HomeBannerItem)

    fun onCreateTheme(lightGrayTheme: Boolean)

    fun onSetupKeyboard()
}
