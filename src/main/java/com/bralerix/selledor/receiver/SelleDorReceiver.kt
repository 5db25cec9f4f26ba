/*
 * Reacts to two broadcasts, a custom update action and the device being unlocked, by asking the
 * shared auto-change settings to refresh the wallpaper index. It notifies the registered listeners
 * only when this app's AutoChangeWallpaperService is the live wallpaper currently set, so a
 * running engine can redraw. The update path also saves settings whether or not that wallpaper is
 * active; the unlock path saves nothing.
 */
package com.bralerix.selledor.receiver

import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import app.selledor.AutoChangeSettings
import com.bralerix.selledor.data.SelleDorSetting
import com.bralerix.selledor.service.AutoChangeWallpaperService
import debug.DebugConfig

class SelleDorReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        val action = intent.action ?: return
        if (context == null) {
            return
        }
        val message = "SelleDorReceiver -> onReceive() action = $action"
        if (DebugConfig.enabled) {
            Log.d("AutoChangeSettings", message)
        }
        var needWallpaper = false
        when (action) {
            "com.bralerix.selledor.action.update" -> {
                val userSetting = AutoChangeSettings.userSetting
                if (userSetting == null || userSetting.setting == null) {
                    return
                }
                val setting: SelleDorSetting = userSetting.setting
                // Both schedule names left at their default means no automatic change is
                // configured, so the broadcast does nothing, not even a save.
                if ((setting.intervalName == SelleDorSetting.DEFAULT_TIME_NAME) &&
                    (setting.specificName == SelleDorSetting.DEFAULT_TIME_NAME)
                ) {
                    return
                }
                AutoChangeSettings.refreshIndex()

                // Only our own live wallpaper is told to change
                val serviceClass = AutoChangeWallpaperService::class
                try {
                    // wallpaperInfo is null when a static image rather than a live wallpaper is
                    // set; any thrown error leaves needWallpaper false, so listeners are skipped
                    // but the save below still runs.
                    val wallpaperInfo = WallpaperManager.getInstance(context).wallpaperInfo
                    needWallpaper = wallpaperInfo != null &&
                            TextUtils.equals(wallpaperInfo.packageName, context.packageName) &&
                            TextUtils.equals(wallpaperInfo.serviceName, serviceClass.qualifiedName)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                if (needWallpaper) {
                    AutoChangeSettings.notifyListeners()
                }
                // Passes true and runs even when another wallpaper is active, so the refreshed
                // index is stored regardless.
                AutoChangeSettings.saveSettings(true)
            }
            Intent.ACTION_USER_PRESENT -> {
                val setting2 = AutoChangeSettings.userSetting
                // Unlock changes happen only when phoneUnlockEnable is on in the loaded setting;
                // with no setting loaded the broadcast is dropped.
                if (setting2 == null || setting2.setting == null || !setting2.setting.phoneUnlockEnable) {
                    return
                }
                AutoChangeSettings.refreshIndex()

                val serviceClass2 = AutoChangeWallpaperService::class
                try {
                    val wallpaperInfo2 = WallpaperManager.getInstance(context).wallpaperInfo
                    needWallpaper = wallpaperInfo2 != null &&
                            TextUtils.equals(wallpaperInfo2.packageName, context.packageName) &&
                            TextUtils.equals(wallpaperInfo2.serviceName, serviceClass2.qualifiedName)
                } catch (t2: Throwable) {
                    t2.printStackTrace()
                }
                if (needWallpaper) {
                    AutoChangeSettings.notifyListeners()
                }
            }
        }
    }
}
