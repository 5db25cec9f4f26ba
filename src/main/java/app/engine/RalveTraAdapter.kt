package app.engine

import app.remoteconfig.RemoteConfig
import com.bralerix.ui.dialog.appexchange.AppExchangeApply
import com.bralerix.ui.dialog.appexchange.AppExchangeData
import com.bralerix.ui.dialog.appexchange.AppExchangeType
import com.google.gson.Gson

/** Reads the cross-promotion config of an app-exchange place (after apply, on leaving) from Remote Config. */
class RalveTraAdapter {

    fun getAppExchangeData(type: AppExchangeType): AppExchangeData? {
        val key = if (type == AppExchangeApply) "app_exchange_apply" else "app_exchange_stay"
        val json = RemoteConfig.getString(key)
        if (json.isEmpty()) return null
        return try {
            Gson().fromJson(json, AppExchangeData::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
