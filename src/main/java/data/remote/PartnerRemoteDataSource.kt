/*
 * Builds partner entry and reward data by combining per-key sk values from SkLookup with a
 * persistent device id and JSON from remote config. getGalveDexEntry asks getSkByKey for the sk.
 * It then calls the Retrofit service for types 1 and 2, or builds a scene URL locally from the
 * supplied config for type 3. getRewardConfig and getTimeoutConfig parse remote config and disable
 * themselves when their fields are unusable; only after that do they look up an sk and attach a
 * scene link. Failures in the shown paths end as null or a disabled config instead of propagating.
 */
package data.remote

import android.net.Uri
import android.util.Log
import app.data.network.PartnerApi
import app.remoteconfig.RemoteConfig
import com.google.gson.Gson
import com.bralerix.data.model.partner.GalveDexConfig
import com.bralerix.data.model.partner.GalveDexEntry
import com.bralerix.data.model.partner.GalveDexRewardConfig
import com.bralerix.data.model.partner.GalveDexRewardTimeoutConfig
import common.LazyUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import prefs.DauPrefs
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Retrofit
import util.PrefUtils
import java.util.UUID

/**
 * 合作方远程数据源
 */
object PartnerRemoteDataSource {

    /**
     * This shared Gson instance is also used by SkLookup to parse its key map.
     */
    val gson = Gson()

    /**
     * The service is created on first use, so the base URL system property is read only at that
     * moment.
     */
    private val apiService by LazyUtils.lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", "https://aios.soinluck.com"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().build())
            .build()
            .create(PartnerApi::class.java)
    }

    /**
     * 获取 GalveDex 入口信息
     * @param type 入口类型
     * @param config 当需要获取 type = 3 类型的时候，需要提供 config 配置项
     */
    suspend fun getGalveDexEntry(type: Int, config: GalveDexConfig?): GalveDexEntry? {
        // Any exception, whether from the sk lookup, the network call or parsing, makes this
        // method return null.
        try {
            val sk = getSkByKey(type)
            // No sk means no entry, and callers cannot tell this case apart from a failed request.
            if (sk.isEmpty()) {
                return null
            }

            when (type) {
                1, 2 -> {
                    // 图标类型
                    val rsp = apiService.getGalveDex(sk, getAid())
                    return rsp?.data
                }

                // Type 3 makes no network call, and a null config gives a null result.
                3 -> {
                    // Banner 类型
                    val rsp = config?.run {
                        val uri = Uri.parse(System.getProperty("api.base.url", "https://aios.soinluck.com") + "/scene")
                            .buildUpon()
                            .appendQueryParameter("sk", sk)
                            .appendQueryParameter("lzdid", getAid())
                        // The second argument is always null here, while interval and picList are
                        // copied from the supplied config.
                        GalveDexEntry(uri.toString(), null, interval, picList)
                    }
                    return rsp
                }

                else -> return null
            }
        } catch (e: Exception) {
            return null
        }
    }

    fun getAid(): String {
        // The value is empty on first run, so a new id is generated.
        var aid = DauPrefs.getString("key_partner_aid", "")
        if (aid.isEmpty()) {
            // A UUID string has 36 characters including 4 dashes, which leaves 32 hex characters.
            aid = UUID.randomUUID().toString().replace("-", "")
            PrefUtils.putString("key_partner_aid", aid)
        }
        return aid
    }

    /**
     * get reward config
     */
    suspend fun getRewardConfig(): GalveDexRewardConfig = withContext(Dispatchers.IO) {
        val config = try {
            val str = RemoteConfig.getString("galvedex_reward_config")
            if (str.isEmpty()) {
                GalveDexRewardConfig()
            } else {
                gson.fromJson(str, GalveDexRewardConfig::class.java)
            }
        } catch (e: Exception) {
            GalveDexRewardConfig()
        }

        // A config with an empty showTime, or a duration of zero or less, is switched off even if
        // its JSON set enable.
        if (config.showTime.isEmpty() || config.duration <= 0) {
            config.enable = false
        }
        if (!config.enable) {
            return@withContext config
        }

        // The sk is only looked up for enabled configs, so disabled ones return without a link.
        val sk = SkLookup("reward_video").lookup()
        if (sk.isNotEmpty()) {
            config.link = Uri.parse(System.getProperty("api.base.url", "https://news.zephyrona.com") + "/scene")
                .buildUpon()
                .appendQueryParameter("sk", sk)
                .appendQueryParameter("lzdid", getAid())
                .toString()
        } else {
            // An enabled config with no sk is turned off, so callers never get an enabled config
            // that lacks a link.
            config.enable = false
        }

        config
    }

    /**
     * get sk for the type
     */
    suspend fun getSkByKey(type: Int): String {
        // Unknown types map to an empty key, which the lookup does not find, so they end with an
        // empty sk.
        val key = when (type) {
            1, 2 -> {
                // 图标类型
                "main_list_icon"
            }

            3 -> {
                // Banner 类型
                "customize_banner"
            }

            else -> ""
        }
        // Trimming makes a value of only whitespace count as empty.
        val skKey = SkLookup(key).lookup().trim()
        if (skKey.isEmpty()) {
            Log.w("GalveDex", "getGalveDexEntry: skKey = $key, sk is empty!")
        }
        return skKey
    }

    suspend fun getTimeoutConfig(): GalveDexRewardTimeoutConfig = withContext(Dispatchers.IO) {
        val config = try {
            val str = RemoteConfig.getString("galvedex_reward_timeout_config")
            if (str.isEmpty()) {
                GalveDexRewardTimeoutConfig()
            } else {
                gson.fromJson(str, GalveDexRewardTimeoutConfig::class.java)
            }
        } catch (e: Exception) {
            GalveDexRewardTimeoutConfig()
        }

        // Both fields must be positive; for example, a timeout of 0 disables the config.
        if (config.duration <= 0 || config.timeout <= 0L) {
            config.enable = false
        }
        if (!config.enable) {
            return@withContext config
        }

        // This follows the same steps as getRewardConfig, but with its own sk key.
        val sk = SkLookup("reward_video_timeout").lookup()
        if (sk.isNotEmpty()) {
            config.link = Uri.parse(System.getProperty("api.base.url", "https://explore.dreamscapea.com") + "/scene")
                .buildUpon()
                .appendQueryParameter("sk", sk)
                .appendQueryParameter("lzdid", getAid())
                .toString()
        } else {
            config.enable = false
        }

        config
    }
}
