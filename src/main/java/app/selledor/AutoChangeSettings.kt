package app.selledor

import app.startup2.AppContextHolder
import at.ActivityStarter
import com.bralerix.selledor.data.SelleDorSpecificTimeItem
import com.bralerix.selledor.data.SelleDorUserSetting
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

object AutoChangeSettings {

    @Volatile
    var currentIndex = 0

    var userSetting: SelleDorUserSetting? = null

    val listeners = ArrayList<ChangeListener>()

    interface ChangeListener {
        fun onUpdate()
    }

    fun saveSettings(cancel: Boolean) {
        ActivityStarter.appScope().launch {
            saveAutoWallpaperData(userSetting ?: return@launch)
        }
    }

    fun addListener(changeListener: ChangeListener) {
        listeners.removeAll { it == changeListener }
        listeners.add(changeListener)
    }

    fun notifyListeners() {
        for (listener in listeners) {
            listener.onUpdate()
        }
    }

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
        calendar.time = format.parse(time.name)
        val target = calendar[Calendar.HOUR_OF_DAY] * 3600 + calendar[Calendar.MINUTE] * 60
        val nowCalendar = Calendar.getInstance().apply {
            timeInMillis = nowMillis
        }
        val now = nowCalendar[Calendar.HOUR_OF_DAY] * 3600 + nowCalendar[Calendar.MINUTE] * 60 + nowCalendar[Calendar.SECOND]
        return if (now >= target) {
            3600 * 24 - now + target
        } else {
            target - now
        }
    }
}
