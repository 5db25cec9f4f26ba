package helper;

import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.zombie.skull.R;

/** Colours the classic DIY editor's tab titles (selected and normal) through tabs.TabColorHelper. */
public final class TabColorHelper {

    private TabColorHelper() {
    }

    public static void updateTabColors(TabLayout tabLayout) {
        tabs.TabColorHelper.updateTabColors(tabLayout, R.color.tab_text_selected_color, R.color.tab_text_normal_color);
    }
}
