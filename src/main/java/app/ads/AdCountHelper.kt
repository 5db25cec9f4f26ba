/*
 * Loads a per-tab ad count map from the "feed_ad_count" remote config JSON and caches it in this
 * singleton. getAdCount fetches the map lazily on first use and falls back to 5.
 */
package app.ads

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.remoteconfig.RemoteConfig

object AdCountHelper {
    /**
     * Stays null until a fetch assigns it. Parse failures store an empty map, so getAdCount does
     * not retry them.
     */
    private var adCountConfig: Map<String, Int>? = null

    suspend fun fetchAdCountConfig() {
        adCountConfig = withContext(Dispatchers.IO) {
            try {
                val jsonString = RemoteConfig.getString("feed_ad_count")
                // A missing or blank config gives an empty map, so every tab uses the default.
                if (jsonString.isEmpty()) {
                    hashMapOf<String, Int>()
                } else {
                    GsonBuilder()
                        .serializeNulls()
                        .create()
                        .fromJson<Map<String, Int>>(
                            jsonString,
                            object : TypeToken<Map<String, Int>>() {}.type,
                        )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                hashMapOf<String, Int>()
            }
        }
    }

    /**
     * With config {"home":3}, "home" returns 3. "news" returns 5, and so would a zero or negative
     * value.
     */
    suspend fun getAdCount(tabItem: String): Int {
        if (adCountConfig == null) {
            fetchAdCountConfig()  // Lấy config nếu chưa có
        }
        // Trả về giá trị quảng cáo từ config hoặc mặc định là 5 nếu không có giá trị
        return adCountConfig?.get(tabItem)?.takeIf { it > 0 } ?: 5
    }
}
