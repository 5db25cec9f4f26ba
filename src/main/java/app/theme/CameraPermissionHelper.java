/*
 * Decides whether to show a camera permission popup and shows it. All of these must pass: the
 * current theme has an animation, the remote flag is on, the permission is not granted yet, the
 * stored request count is under the configured limit, and the configured period has passed since
 * the last request. The attempt is recorded in preferences before an event is posted and the popup
 * is shown.
 */
package app.theme;

import android.content.Context;

import androidx.fragment.app.r_2;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.event.app.TransparentKeyboardPermissionEventReporter;

import java.util.HashMap;

import app.featureconfig.FeatureConfigManager;
import org.greenrobot.eventbus.EventBus;
import permission.PermissionUtils;
import gl.GlBufferHolder;
import popup.PermissionPopup;
import popup.PopupManager;
import util.PrefUtils;

public final class CameraPermissionHelper {

    public static boolean isTransparentKeyboardEnabled() {
        FeatureConfigManager configManager = FeatureConfigManager.Holder.INSTANCE;
        // Only the exact string "1" turns this on; a missing value defaults to "0".
        return "1".equals(configManager.getString("t_k", "0"));
    }

    public static void requestCameraPermission(Context context) {
        Theme2 theme = ThemeManager.Holder.INSTANCE.currentTheme;
        if (theme == null || !theme.hasAnimation()) {
            return;
        }
        if (!isTransparentKeyboardEnabled()) {
            return;
        }
        if (PermissionUtils.isPermissionGranted(context, "android.permission.CAMERA")) {
            return;
        }
        // Example: with the default limit of 2 and period of 24 hours, a third request never
        // shows, and a second one within 86,400,000 ms of the first is skipped.
        int requestCount = PrefUtils.getInt("t_k_p_r_c", 0);
        FeatureConfigManager configManager = FeatureConfigManager.Holder.INSTANCE;
        int permissionPopupCount = configManager.getInt("t_k_p_p_c", 2);
        if (requestCount >= permissionPopupCount) {
            return;
        }
        long requestTime = PrefUtils.getLong("t_k_p_r_t");
        int popupPeriod = configManager.getInt("t_k_p_p_p", 24);
        // The long literal makes the product long, so large configured periods cannot overflow int
        // arithmetic.
        long intervalMs = popupPeriod * 60L * 60 * 1000;
        if (System.currentTimeMillis() - requestTime < intervalMs) {
            return;
        }
        // Count and time are saved together before the popup appears, so a dismissed popup still
        // counts toward the limit and restarts the wait.
        HashMap<String, Object> cacheMap = new HashMap<>();
        cacheMap.put("t_k_p_r_c", requestCount + 1);
        cacheMap.put("t_k_p_r_t", System.currentTimeMillis());
        PrefUtils.putAll(cacheMap);
        r_2.c(41, null, EventBus.getDefault());
        String[] permission = new String[]{ "android.permission.CAMERA"};
        String content = context.getString(R.string.request_camera_permission_content);
        String title = context.getString(R.string.request_camera_permission_title);
        TransparentKeyboardPermissionEventReporter reporter = new TransparentKeyboardPermissionEventReporter();
        // The popup reads its inputs by tag index: 0 the permission array, 1 the content text, 2
        // the title and 3 the reporter.
        GlBufferHolder params = new GlBufferHolder();
        params.setTag(0, permission);
        params.setTag(1, content);
        params.setTag(2, title);
        params.setTag(3, reporter);
        PopupManager.getInstance().show(PermissionPopup.class, params);
    }

    /**
     * Stores "1" or "0" under the t_k_p_g preference key.
     */
    public static void setPermissionGuideShown(boolean enabled) {
        String result = enabled ? "1" : "0";
        PrefUtils.putString("t_k_p_g", result);
    }
}
