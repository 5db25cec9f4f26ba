/*
 * Decides once per process whether to show the force-update dialog, based on the remote config key
 * force_update. startForceUpdateDialog runs on the main scope and fetches and parses the JSON on
 * the IO dispatcher through getForceUpdateConfig. It then records the enable flag and shows
 * ForceUpdateDialogFragment only when enable is true.
 */
package app.forceupdate

import android.util.Log
import androidx.fragment.app.FragmentManager
import com.google.gson.GsonBuilder
import com.bralerix.ui.dialog.force.ForceUpdateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.remoteconfig.RemoteConfig

object ForceUpdateHelper : CoroutineScope by MainScope() {

    const val EXTRA_FORCE_DATA = "extra_force_data"

    /**
     * One-shot guard that is never reset here, so later calls do nothing even if the first found
     * no config.
     */
    var isExecuted = false
    var forceUpdateEnabled = false

    val gson by lazy { GsonBuilder().serializeNulls().create() }

    /**
     * 是否显示强更弹窗由远程配置决定
     */
    fun startForceUpdateDialog(manager: FragmentManager) {
        launch {
            Log.d("ForceUpdate", "startForceUpdateDialog isExecuted=$isExecuted")
            if (isExecuted) {
                return@launch
            }
            // Set before the suspending fetch, so a second call made while the config is still
            // loading returns early and does not show a second dialog.
            isExecuted = true
            val forceUpdateData = getForceUpdateConfig()
            Log.d("ForceUpdate", "ForceUpdate Data forceUpdateData=$forceUpdateData")
            forceUpdateEnabled = forceUpdateData?.enable == true
            if (forceUpdateData?.enable == true) {
                ForceUpdateDialogFragment.newInstance(forceUpdateData)
                    .showAllowingStateLoss(manager, "ForceUpdateDialogFragment")
            }
        }
    }

    /**
     * Returns null when the config string is empty or Gson throws; the exception is only printed.
     */
    private suspend fun getForceUpdateConfig(): ForceUpdateData? = withContext(Dispatchers.IO) {
        val configJson = RemoteConfig.getString("force_update")
        Log.d("ForceUpdate", "ForceUpdate Json configJson=$configJson")
        var forceUpdateData: ForceUpdateData? = null
        if (configJson.isNotEmpty()) {
            try {
                forceUpdateData = gson.fromJson(configJson, ForceUpdateData::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        forceUpdateData
    }
}
