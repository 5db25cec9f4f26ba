/*
 * Holds the process-wide subscription flag, publishes it through LiveData, and loads the product
 * configuration. getProductConfig tries the remote "subs_config" string first, then reads the
 * bundled raw resource on the IO dispatcher. It returns SubscribeConfig.EMPTY when both sources
 * are empty or fail to parse. saveSubscriptionState is the only writer of the private flag: it
 * sets both volatile fields, persists through SaveStateAction when SPUtils has a context, and
 * posts the new value to observers. The isSubscribed property, checkSubscribed and isVip all read
 * that same flag.
 */
package subscribe

import android.util.Log
import ads2.AdManager
import androidx.lifecycle.MutableLiveData
import app.startup2.AppContextHolder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ikeyboard.theme.zombie.skull.R
import com.kk.subscribe.ui.model.SubscribeConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import prefs.SPUtils
import app.remoteconfig.RemoteConfig
import util.SaveStateAction
import util.read

object Subscribe2 {
    val fullSubSkus =
        listOf("app_full_sub_weekly", "app_full_sub_monthly", "app_full_sub_yearly")

    private val gson: Gson by lazy {
        GsonBuilder().create()
    }

    /**
     * Becomes true on the first save and is never reset here; volatile so other threads see the
     * latest write.
     */
    @Volatile
    var stateSaved: Boolean = false
        private set

    @Volatile
    private var subscribedFlag: Boolean = false

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val mutableSubscribed = MutableLiveData<Boolean>()

    val subscribedState = mutableSubscribed

    /**
     * Returns null instead of throwing on malformed JSON, so getProductConfig can fall back to the
     * bundled file.
     */
    private fun parseConfig(content: String): SubscribeConfig? {
        return try {
            gson.fromJson(content, SubscribeConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun getProductConfig(): SubscribeConfig {
        // The remote config wins; the bundled raw resource is the fallback.
        val txt = RemoteConfig.getString("subs_config")
        // An empty remote string, or one that fails to parse, falls through to the bundled
        // resource.
        if (txt.isNotEmpty()) {
            withContext(Dispatchers.Default) {
                parseConfig(txt)
            }?.let {
                return it
            }
        }
        return withContext(Dispatchers.IO) {
            val ctx = AppContextHolder.getInstance().getContext()
            val config: String = try {
                ctx.read(targetRes = R.raw.subs_config)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // A failed read yields "" above, so a missing resource, an empty file and unparsable
            // JSON all end in SubscribeConfig.EMPTY.
            if (config.isEmpty()) {
                return@withContext null
            }
            parseConfig(config)
        } ?: SubscribeConfig.EMPTY
    }

    val isSubscribed: Boolean
        get() {
            return subscribedFlag
        }

    /** This holder, as callers reach it. */
    val instance: Subscribe2
        get() = this

    /**
     * The JVM name differs because the isSubscribed property getter already compiles to
     * isSubscribed().
     */
    @JvmName("checkSubscribed")
    fun isSubscribed(): Boolean = subscribedFlag

    /** Whether the user subscribed (VIP). */
    fun isVip(): Boolean = subscribedFlag

    val isStateSaved: Boolean
        get() = stateSaved

    fun saveSubscriptionState(newState: Boolean) {
        if (AdManager.debugEnabled) {
            Log.i("Subscribe", "saveSubscriptionState: newState = $newState")
        }
        subscribedFlag = newState
        stateSaved = true
        val saveAction = SaveStateAction(newState)
        // Without a context the state stays in memory only, but observers are still notified
        // below.
        if (SPUtils.context == null) {
            Log.e("SPUtils", "init SHOULD called before any other functions!")
        } else {
            saveAction.invoke()
        }
        // postValue works from any thread; observers get the value later on the main thread, and
        // quick successive posts may collapse into the last one.
        mutableSubscribed.postValue(subscribedFlag)
    }
}
