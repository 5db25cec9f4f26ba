/*
 * Holds the shared auto-change state: the user setting, a rotating index into its wallpaper list,
 * and change listeners. saveSettings writes the setting to disk in the app scope and immediately
 * reschedules the update alarm, which SelleDorReceiver receives. The alarm delay comes from the
 * interval item or, failing that, from a specific clock time.
 */
package app.selledor

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import app.startup2.AppContextHolder
import app.utils.canScheduleExactAlarms
import at.ActivityStarter
import com.bralerix.selledor.data.SelleDorSetting
import com.bralerix.selledor.data.SelleDorSpecificTimeItem
import com.bralerix.selledor.data.SelleDorUserSetting
import com.bralerix.selledor.receiver.SelleDorReceiver
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

object AutoChangeSettings {

    /**
     * Volatile so that an increment made on one thread is visible to readers on other threads.
     */
    @Volatile
    var currentIndex = 0

    var userSetting: SelleDorUserSetting? = null

    val listeners = ArrayList<ChangeListener>()

    interface ChangeListener {
        fun onUpdate()
    }

    /**
     * The write is launched asynchronously, so scheduling runs at once without waiting for it to
     * finish.
     */
    fun saveSettings(cancel: Boolean) {
        ActivityStarter.appScope().launch {
            saveAutoWallpaperData(userSetting ?: return@launch)
        }
        scheduleNextChange()
    }

    /** Sets the next timed change (interval or specific time) as the alarm SelleDorReceiver gets. */
    private fun scheduleNextChange() {
        // Without a context or an AlarmManager, nothing is cancelled or scheduled.
        val context = AppContextHolder.getInstance().context ?: return
        val alarms = context.getSystemService(AlarmManager::class.java) ?: return
        val update = PendingIntent.getBroadcast(
            context, 0, Intent("com.bralerix.selledor.action.update").setClass(context, SelleDorReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The same request code and intent always resolve to one PendingIntent, so this clears any
        // earlier alarm before a new one is set. If there is no setting, the alarm stays cleared.
        alarms.cancel(update)
        val setting = userSetting?.setting ?: return
        val now = System.currentTimeMillis()
        // A matching interval with a positive time takes priority, and its time is in seconds.
        // Otherwise a named specific time other than the default is used. If neither matches, no
        // alarm is set.
        val seconds = SelleDorSetting.intervalTimeItems.firstOrNull { it.name == setting.intervalName && it.time > 0 }?.time
            ?: SelleDorSetting.specificTimeItems.firstOrNull { it.name == setting.specificName && it.name != SelleDorSetting.DEFAULT_TIME_NAME }
                ?.let { secondsUntil(it, now).toLong() }
            ?: return
        // If exact alarms are not allowed, no alarm is set at all.
        if (context.canScheduleExactAlarms()) alarms.setExact(AlarmManager.RTC_WAKEUP, now + seconds * 1000, update)
    }

    fun addListener(changeListener: ChangeListener) {
        // Removing equal entries first keeps each listener registered only once.
        listeners.removeAll { it == changeListener }
        listeners.add(changeListener)
    }

    fun notifyListeners() {
        for (listener in listeners) {
            listener.onUpdate()
        }
    }

    /**
     * Advances to the next list entry and wraps around. For example, with a size of 3 the index
     * goes 2, then 3, and is reset to 0.
     */
    fun refreshIndex() {
        val setting = userSetting ?: return
        val content = setting.wallContent ?: return
        val size = content.list?.size ?: return
        currentIndex++
        if (currentIndex < 0 || currentIndex >= size) {
            currentIndex = 0
        }
    }

    @JvmStatic
    fun getSettingsFile(): File {
        return File(AppContextHolder.getInstance().context.filesDir, "auto_change.json")
    }

    fun secondsUntil(time: SelleDorSpecificTimeItem, nowMillis: Long): Int {
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        val calendar = Calendar.getInstance()
        // Throws if time.name does not parse as HH:mm.
        calendar.time = format.parse(time.name)
        val target = calendar[Calendar.HOUR_OF_DAY] * 3600 + calendar[Calendar.MINUTE] * 60
        val nowCalendar = Calendar.getInstance().apply {
            timeInMillis = nowMillis
        }
        val now = nowCalendar[Calendar.HOUR_OF_DAY] * 3600 + nowCalendar[Calendar.MINUTE] * 60 + nowCalendar[Calendar.SECOND]
        // Seconds of the current time are counted but the target has none. For example, target
        // 08:00 is 28800 and now 09:00:00 is 32400, so the result is 86400 − 32400 + 28800 =
        // 82800. When now equals the target, a full day is returned.
        return if (now >= target) {
            3600 * 24 - now + target
        } else {
            target - now
        }
    }
}
