/*
 * Layout helpers for the floating keyboard: a cached status-bar height, a raw shift of a view's
 * bounds, and placement of a float view near the screen centre.
 */
package ui.floating;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.startup2.AppContextHolder;
import app.keyboard.draw.InputViewUtils;
import util.DeviceInfo;

public final class LayoutUtils {
    public static int statusBarHeight;

    public static int getStatusBarHeight() {
        // Zero means not yet read; resetFloatState clears it to force a fresh read, and a device
        // without the resource keeps re-reading.
        if (statusBarHeight == 0) {
            statusBarHeight = readStatusBarHeight(AppContextHolder.getInstance().getContext());
        }
        return statusBarHeight;
    }

    public static int readStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public static void translateView(View view, int offsetX, int offsetY) {
        // Moves the view's current bounds without touching its layout params, so the next layout
        // pass can undo the shift.
        view.layout(view.getLeft() + offsetX, view.getTop() + offsetY, view.getRight() + offsetX, view.getBottom() + offsetY);
    }

    public static void layoutFloatView(View view, boolean atBottom) {
        if (view != null) {
            int oneHandBarOffset = InputViewUtils.getOneHandBarOffset();
            int totalHeight = InputViewUtils.getTotalHeight();
            int centerX = (int) (DeviceInfo.getScreenWidth(AppContextHolder.getInstance().getContext()) * 0.5d);
            int centerY = (int) (DeviceInfo.getScreenHeight(AppContextHolder.getInstance().getContext()) * 0.5d);
            int halfHeight = (int) (totalHeight * 0.5d);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // Centres by the bar offset, e.g. 1080 wide and offset 720 gives 540 - 360 = 180; the
            // centred bottom margin for 2340 high and total height 700 is 1170 - 350 = 820.
            layoutParams.leftMargin = centerX - ((int) (oneHandBarOffset * 0.5d));
            if (atBottom) {
                layoutParams.bottomMargin = 0;
            } else {
                layoutParams.bottomMargin = centerY - halfHeight;
            }
            layoutParams.topMargin = 0;
            layoutParams.rightMargin = 0;
            view.setLayoutParams(layoutParams);
        }
    }
}
