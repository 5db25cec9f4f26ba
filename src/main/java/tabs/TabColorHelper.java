package tabs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

/** Colours the titles of a tab row: the selected tab's in one colour, the others in another. */
public final class TabColorHelper {

    public static void updateTabColors(TabLayout tabLayout, int selectedColorRes, int normalColorRes) {
        if (tabLayout == null) {
            return;
        }
        int selected = ContextCompat.getColor(tabLayout.getContext(), selectedColorRes);
        int normal = ContextCompat.getColor(tabLayout.getContext(), normalColorRes);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = tab.getCustomView() != null ? tab.getCustomView() : tab.view;
            setTextColor(view, tab.isSelected() ? selected : normal);
        }
    }

    private static void setTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTextColor(group.getChildAt(i), color);
            }
        }
    }
}
