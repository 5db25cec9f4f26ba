/*
 * Supplies the creator's pages to a ViewPager2: background at 0, then button, sound and font, plus
 * an effect page at 4 only when EffectDispatcher reports support. Every page is given the shared
 * listener.
 */
package theme.create

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.diy.background.DiyBackgroundFragment
import app.diy.effect.DiyEffectFragment
import app.diy.font.FontSelectFragment
import app.diy.sound.SoundSelectFragment
import app.keyboard.draw.EffectDispatcher
import com.quaberia.diy.theme.res.bg.model.BackgroundCurrentThemeItem
import diy.button.ui.DiyButtonFragment
import diy.theme2.DiyItemListener

class DiyTabPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val listener: DiyItemListener
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Read once at construction, so the page count stays fixed for this adapter.
     */
    private val extraTabEnabled: Boolean = EffectDispatcher.isSdkSupported()

    var currentTheme: BackgroundCurrentThemeItem? = null

    override fun getItemCount(): Int {
        return if (extraTabEnabled) 5 else 4
    }

    /**
     * Position 0 and any unknown index give the background page. That page receives currentTheme
     * as it stands at creation, so currentTheme must be set before page 0 is built.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            1 -> DiyButtonFragment.newInstance()
            2 -> SoundSelectFragment.newInstance()
            3 -> FontSelectFragment.newInstance()
            4 -> DiyEffectFragment.newInstance()
            else -> DiyBackgroundFragment.newInstance(currentTheme)
        }.apply {
            this.listener = this@DiyTabPagerAdapter.listener
        }
    }

}
