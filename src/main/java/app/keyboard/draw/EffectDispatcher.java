/*
 * Routes an effect request to one of six ViewEffects animations, chosen by an integer type, which
 * play the given bitmap over a container anchored at a view. A request is dropped below API 24 or
 * when any of the container, bitmap or anchor view is null.
 */
package app.keyboard.draw;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import effects.ViewEffects;

public final class EffectDispatcher {
    public static void applyEffect(ViewGroup container, int effectType, Bitmap iconBitmap, View atView) {
        if (!isSdkSupported()) return;

        if (iconBitmap == null || atView == null || container == null) {
            return;
        }

        // Types 1 to 6 each select one effect, always with zero x and y offsets. Any other value,
        // such as 0 or 7, plays nothing.
        switch (effectType) {
            case 1:
                ViewEffects.playEffect1(container, iconBitmap, 0, 0, atView);
                break;
            case 2:
                ViewEffects.playEffect2(container, iconBitmap, 0, 0, atView);
                break;
            case 3:
                ViewEffects.playEffect3(container, iconBitmap, 0, 0, atView);
                break;
            case 4:
                ViewEffects.playEffect4(container, iconBitmap, 0, 0, atView);
                break;
            case 5:
                ViewEffects.playEffect5(container, iconBitmap, 0, 0, atView);
                break;
            case 6:
                ViewEffects.playEffect6(container, iconBitmap, 0, 0, atView);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true from API 24 upward. applyEffect checks this first, so older devices never reach
     * ViewEffects.
     */
    public static boolean isSdkSupported() {
        if (Build.VERSION.SDK_INT < 24) {
            // The field is only read; its value is not used.
            int ignored = com.facebook.appevents.j_2.f;
            return false;
        }
        return true;
    }
}
