package layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/** Places a view at x, y with a size inside a frame or relative layout. */
public final class ViewLayoutUtils {

    private ViewLayoutUtils() {
    }

    public static void placeViewAt(View view, int x, int y, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lp;
            params.width = width;
            params.height = height;
            params.setMargins(x, y, 0, 0);
            view.setLayoutParams(params);
        } else if (lp == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(x, y, 0, 0);
            view.setLayoutParams(params);
        }
    }
}
