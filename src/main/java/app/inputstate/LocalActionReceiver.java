/*
 * Handles two local broadcast actions: one hides the soft input, the other refreshes the
 * keyboard's configuration. Below API 31 the refresh is applied at once; from API 31 on it is only
 * marked pending in AppSettings.
 */
package app.inputstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;

import com.android.inputmethod.latin.LatinIME;

import app.startup.AppSettings;

import service.ServiceManager;
import service.ServiceType;

public final class LocalActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents without an action are ignored.
        if (action == null) {
            return;
        }
        if ("action_hide_keybaord".equals(action)) {
            LatinIME.k.a.hideSoftInput(0, null);
        } else if ("action_refresh_keyboard".equals(action) && LatinIME.k.getResources() != null) {
            // Orientation is reset to undefined before any refresh, on every API level.
            ScreenState.instance.orientation = Configuration.ORIENTATION_UNDEFINED;
            AppSettings appSetting = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
            if (Build.VERSION.SDK_INT < 31) {
                LatinIME service = LatinIME.k;
                service.onConfigurationChanged(service.getResources().getConfiguration());
                appSetting.refreshPending = false;
            } else {
                // From API 31 the configuration is not applied here; refreshPending records it for
                // AppSettings to act on.
                appSetting.refreshPending = true;
            }
        }
    }
}
