package app.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bralerix.menu.view.pop.PopViewGroup;

import popmenu.MenuItemTag;

/**
 * A view a board pops over its content (settings, clipboard options, quick themes): made once,
 * added to the board's pop layer with a title, removed again by dismiss or the back key.
 */
public abstract class PopupBase implements MenuItemTag {
    public View rootView;
    public String title;

    public abstract View createView(Context context);

    // the popup is on screen, under the given title
    public void onShow(String title) {
    }

    // the popup left the screen
    public void onRemove() {
    }

    public void attach(Context context, PopViewGroup container, String title) {
        if (rootView == null) {
            rootView = createView(context);
        }
        this.title = title;
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        rootView.setTag(this);
        container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onShow(title);
    }

    public void setup(Context context, PopViewGroup container, String title) {
        attach(context, container, title);
    }

    public void dismiss(PopViewGroup container) {
        if (rootView != null && rootView.getParent() == container) {
            container.removeView(rootView);
            onRemove();
        }
    }

    @Override
    public void onBack(PopViewGroup container) {
        dismiss(container);
    }
}
