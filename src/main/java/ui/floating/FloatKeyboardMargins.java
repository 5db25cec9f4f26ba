/*
 * Reads and writes the stored float-keyboard margin for each orientation and axis, clamping values
 * read back: horizontal to zero or more, vertical to at least the touch height.
 */
package ui.floating;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.DeviceIdStore;
import app.keyboard.draw.InputViewUtils;
import app.startup.AppSettings;
import util.PrefUtils;

public final class FloatKeyboardMargins {
    public static int computeBottomMargin(@NonNull Context context, boolean horizontal, boolean isLandscape) {
        // Default when nothing is stored: horizontally half the free width, e.g. (1080 - 720) / 2
        // = 180; vertically the touch height.
        int marginFromPreference = PrefUtils.getInt(AppSettings.floatMarginKey(horizontal, isLandscape), horizontal ? (DeviceIdStore.getDisplayWidth(context) - InputViewUtils.getOneHandBarOffset()) / 2 : FloatingKeyboardManager.getInstance().getTouchHeight());
        if (horizontal) {
            return marginFromPreference < 0 ? 0 : marginFromPreference;
        }
        int touchHeight = FloatingKeyboardManager.getInstance().getTouchHeight();
        return marginFromPreference < touchHeight ? touchHeight : marginFromPreference;
    }

    public static void saveBottomMargin(boolean horizontal, boolean isLandscape, int bottomMargin) {
        // Negative margins are never stored.
        if (bottomMargin >= 0) {
            PrefUtils.putInt(AppSettings.floatMarginKey(horizontal, isLandscape), bottomMargin);
        }
    }
}
