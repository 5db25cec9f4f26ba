/*
 * Reports whether exact alarms may be set. On API 31+ it asks AlarmManager, and a missing service
 * counts as false. Lower versions always return true.
 */
package app.utils

import android.app.AlarmManager
import android.content.Context
import android.os.Build

fun Context.canScheduleExactAlarms(): Boolean {
    // Android 12+ (API 31) 才要检测权限；低版本通常不需要该权限
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (getSystemService(Context.ALARM_SERVICE) as? AlarmManager)
            ?.canScheduleExactAlarms() == true
    } else {
        true
    }
}
