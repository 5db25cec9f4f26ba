package popmenu;

import com.bralerix.menu.view.pop.PopViewGroup;

/** Kept as the tag of a view popped into a board's pop layer: closes it when back is pressed. */
public interface MenuItemTag {
    void onBack(PopViewGroup container);
}
