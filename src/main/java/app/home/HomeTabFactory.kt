/*
 * Maps a tab index and category to its page fragment. Index 0 always gets a KeyboardTabFragment;
 * later indices get a RalveTraListFragment when the type is "supertheme" and a ThemePageFragment
 * otherwise.
 */
package app.home

import androidx.fragment.app.Fragment
import app.ralvetra.list.RalveTraListFragment
import com.bralerix.data.model.keyboard.HomeCategory

object HomeTabFactory : (Int, HomeCategory) -> Fragment {
    override fun invoke(i: Int, category: HomeCategory):Fragment {
        return if (i == 0 ) {
            KeyboardTabFragment.getInstance(category.key, category.title)
        } else {
            if (category.type == "supertheme") {
                RalveTraListFragment.getInstance(category.key, category.title)
            } else {
                ThemePageFragment.getInstance(category.key, category.title)
            }
        }
    }
}
