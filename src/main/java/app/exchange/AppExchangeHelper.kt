package app.exchange

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.engine.RalveTraAdapter
import com.bralerix.ui.dialog.appexchange.AppContent
import com.bralerix.ui.dialog.appexchange.AppExchangeApply
import com.bralerix.ui.dialog.appexchange.AppExchangeStay
import com.bralerix.ui.dialog.appexchange.AppExchangeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.PrefUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

object AppExchangeHelper {
    var shown = false

    /** The try-out page asked for a rating this time. */
    var rateRequested = false

    suspend fun getAppExchangeDialog(context: Context, type: AppExchangeType, enterTypeId: String): AppExchangeDialog? {
        if (shown) return null

        val appExchangeData = withContext(Dispatchers.IO) {
            RalveTraAdapter().getAppExchangeData(type)
        }

        if (appExchangeData?.enable == false) return null

        // Drop apps that are already installed on the device
        val appContents = appExchangeData?.appContent
            ?.toMutableList()
            ?.apply {
                removeAll { content ->
                    val packageName = content.packageName

                    if (TextUtils.isEmpty(packageName)) return@removeAll false
                    try {
                        context.packageManager.getPackageInfo(packageName, 0)
                        return@removeAll true
                    } catch (e: Exception) {
                        return@removeAll false
                    }
                }
            }

        if (appContents.isNullOrEmpty()) return null

        val appExchangeIndexSp = when (type) {
            AppExchangeApply -> "sp_app_exchange_apply_index"
            AppExchangeStay -> "sp_app_exchange_stay_index"
        }

        val appExchangeIndex = PrefUtils.getInt(appExchangeIndexSp, 0)
        if (appExchangeIndex >= appExchangeData!!.limitLifeTime) {
            return null
        }

        val appExchangeLastTimeSp = when (type) {
            AppExchangeApply -> "sp_app_exchange_apply_last_time"
            AppExchangeStay -> "sp_app_exchange_stay_last_time"
        }
        val appExchangeDailyCountSp: String = when (type) {
            AppExchangeApply -> "sp_app_exchange_apply_daily_count"
            AppExchangeStay -> "sp_app_exchange_stay_daily_count"
        }

        val lastTime = PrefUtils.getLong(appExchangeLastTimeSp)
        var appExchangeDailyCount = 0
        val nowDate = Date()
        val lastDate = Date(lastTime)
        val dateFormat: DateFormat = SimpleDateFormat("yyyyMMdd")
        if (dateFormat.format(nowDate) == dateFormat.format(lastDate)) {
            appExchangeDailyCount = PrefUtils.getInt( appExchangeDailyCountSp, 0)
            if (appExchangeDailyCount >= appExchangeData.limitDaily) return null
        }

        val appContent: AppContent = appContents[appExchangeIndex % appContents.size]

        PrefUtils.putInt(appExchangeDailyCountSp, appExchangeDailyCount + 1)
        PrefUtils.putLong(appExchangeLastTimeSp, System.currentTimeMillis())
        PrefUtils.putInt(appExchangeIndexSp, appExchangeIndex + 1)
        shown = true
        return AppExchangeDialog().apply {
            arguments = Bundle().apply {
                putParcelable("data", appContent)
                putParcelable("app_exchange_type", type)
                putString("enter_type", enterTypeId)
            }
        }
    }
}
