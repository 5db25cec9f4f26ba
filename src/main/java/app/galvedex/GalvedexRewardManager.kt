/*
 * Keeps a daily reward counter in preferences as one "<time>_<count>" string, alongside the remote
 * reward and timeout configs held in LiveData. The init block restores that pair and resets it
 * when the stored time falls on another calendar day, and recordReward applies the same rollover
 * before counting. fetchRewardConfig must run before the other calls see any config: until then
 * openRewardPage returns early, timeout is 0 and isTimeoutEnabled is false.
 */
package app.galvedex

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData

import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.partner.GalveDexRewardConfig
import com.bralerix.data.model.partner.GalveDexRewardTimeoutConfig
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.PartnerWebPageActivity

import data.remote.PartnerRemoteDataSource

import track.TrackSpecUtils.buildInstalledBundle
import track.EventReporter.reportEvent

import util.PrefUtils

import java.util.Calendar
import java.util.Date

object GalvedexRewardManager {
    private var lastRewardTime: Long = 0
    private var rewardCount: Int = 0

    val rewardConfig = MutableLiveData<GalveDexRewardConfig>()
    val timeoutConfig = MutableLiveData<GalveDexRewardTimeoutConfig>()

    init {
        // Stored as "<lastRewardTime>_<rewardCount>"
        val timeStr = PrefUtils.get("pref_galvedex_reward").split("_")
        // A missing or malformed entry, one that does not split into exactly two parts, starts a
        // fresh day from now with count 0.
        if (timeStr.size != 2) {
            lastRewardTime = System.currentTimeMillis()
            rewardCount = 0
        } else {
            try {
                // If parsing throws, any field already assigned keeps its value. A time that was
                // never parsed stays 0, which dates to 1970, so the year check below resets the
                // pair.
                lastRewardTime = timeStr.getOrNull(0)?.toLong() ?: 0
                rewardCount = timeStr.getOrNull(1)?.toInt() ?: 0
            } catch (_: Exception) {}
        }

        val now = System.currentTimeMillis()
        val nowDate = Date(now)
        val lastDate = Date(lastRewardTime)
        val nowCalendar = Calendar.getInstance().apply { time = nowDate }
        val lastCalendar = Calendar.getInstance().apply { time = lastDate }
        val nowDay = nowCalendar.get(Calendar.DAY_OF_YEAR)
        val lastDay = lastCalendar.get(Calendar.DAY_OF_YEAR)

        // Rollover compares the year and the day of year in the default time zone. For example,
        // Dec 31 to Jan 1 differs in year, and the same day of year in another year also counts as
        // a new day.
        if (nowCalendar.get(Calendar.YEAR) != lastCalendar.get(Calendar.YEAR) || lastDay != nowDay) {
            rewardCount = 0
            lastRewardTime = now
            PrefUtils.put("pref_galvedex_reward", "${lastRewardTime}_${rewardCount}")
        }
    }

    suspend fun fetchRewardConfig(forceRefresh: Boolean) {
        // Each config is fetched only when absent, unless forceRefresh is set. Setting
        // LiveData.value needs the caller to be on the main thread.
        if (forceRefresh || rewardConfig.value == null) {
            rewardConfig.value = PartnerRemoteDataSource.getRewardConfig()
        }
        if (forceRefresh || timeoutConfig.value == null) {
            timeoutConfig.value = PartnerRemoteDataSource.getTimeoutConfig()
        }
    }

    fun recordReward() {
        // A null or disabled reward config clears the in-memory counters without persisting them.
        if (rewardConfig.value?.enable != true) {
            rewardCount = 0
            lastRewardTime = 0
            return
        }
        val now = System.currentTimeMillis()
        val nowDate = Date(now)
        val lastDate = Date(lastRewardTime)
        val nowCalendar = Calendar.getInstance().apply { time = nowDate }
        val lastCalendar = Calendar.getInstance().apply { time = lastDate }
        val nowDay = nowCalendar[Calendar.DAY_OF_YEAR]
        val lastDay = lastCalendar[Calendar.DAY_OF_YEAR]
        if (nowCalendar[Calendar.YEAR] != lastCalendar[Calendar.YEAR] || lastDay != nowDay) {
            rewardCount = 0
            lastRewardTime = now
        }
        PrefUtils.put("pref_galvedex_reward", "${lastRewardTime}_${rewardCount}")
        rewardCount++
        if (rewardCount + 1 >= Int.MAX_VALUE) {
            lastRewardTime = 0
        }
    }

    fun openRewardPage(context: Activity, launcher: ActivityResultLauncher<Intent>?, spec: TrackSpec) {
        // Returns silently, opening and reporting nothing, when the timeout config, its link or
        // the launcher is missing.
        val config = timeoutConfig.value ?: return
        val link = config.link ?: return
        val l = launcher ?: return
        val title = context.getString(R.string.web_title_galvedex)
        l.launch(
            PartnerWebPageActivity.newIntent(
                context, title, link, config.duration
            ).apply {
                putExtra("request", 2)
            }
        )
        val bundle = buildInstalledBundle(context)
        // The spec extras are merged into the installed bundle before the click event is reported.
        spec.getExtras().forEach { (k, v) -> bundle.putParam(k, v) }
        reportEvent("galvedex_enter", "click", bundle)
    }

    val timeout: Long
        get() = timeoutConfig.value?.timeout ?: 0

    /** This manager, as callers reach it. */
    @JvmField
    val instance: GalvedexRewardManager = this

    /**
     * The property timeout already owns the JVM getter name getTimeout, so this function takes
     * another JVM name; isTimeoutEnabled below does the same.
     */
    @JvmName("timeoutValue")
    fun getTimeout(): Long = timeout

    fun timeoutMillis(): Long = timeout

    @JvmName("timeoutEnabled")
    fun isTimeoutEnabled(): Boolean = isTimeoutEnabled

    /** Waits the timeout after which the partner page is offered instead of the ad. */
    suspend fun awaitTimeout() = kotlinx.coroutines.delay(timeout)

    fun recordRewardTime() = recordReward()

    val isTimeoutEnabled: Boolean
        get() = timeoutConfig.value?.enable ?: false
}
