/*
 * Reads the "home_slideshow" remote config value on the IO dispatcher, parses it with Gson and
 * sorts its banners by ascending priority. If the value is empty, parsing throws, or the result
 * has no banners, it returns a default config holding one keyboard banner instead, so callers
 * never receive null.
 */
package app.home

import app.remoteconfig.RemoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.bralerix.ui.main.home2.data.HomeBannerConfig
import com.bralerix.ui.main.home2.data.HomeBannerItem
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BannerConfigLoader {
    suspend fun loadConfig(): HomeBannerConfig {
        var config: HomeBannerConfig? = withContext(Dispatchers.IO) {
            var config: HomeBannerConfig? = null
            try {
                val bannerData: String = RemoteConfig.getString("home_slideshow")
                if (bannerData.isNotEmpty()) {
                    val gsonBuilder: GsonBuilder = GsonBuilder()
                    val createdGson: Gson = gsonBuilder.serializeNulls().create()
                    config = createdGson.fromJson(bannerData, HomeBannerConfig::class.java)

                    // The cast lets Collections.sort reorder the parsed list in place, so the
                    // sorted order is what the returned config carries.
                    val bannerList: MutableList<HomeBannerItem>? = config?.bannerList as MutableList<HomeBannerItem>?
                    if (!bannerList.isNullOrEmpty()) {
                        val comparatorFn: (HomeBannerItem?, HomeBannerItem?) -> Int = BannerPriorityComparator
                        val objectComparator: FunctionComparator = FunctionComparator(comparatorFn)
                        // Ascending order, e.g. priorities 3, 1, 2 become 1, 2, 3.
                        Collections.sort(bannerList, objectComparator)
                    }
                }
            } catch (e: Exception) {
                // A malformed remote config leaves the result null so the default banner is used
            }
            config
        }

        var loadedBanners: List<HomeBannerItem?>? = null
        if (config != null) {
            loadedBanners = config.bannerList
        }

        // The fallback covers both a null config and a parsed config whose banner list is null or
        // empty.
        if (config == null || loadedBanners.isNullOrEmpty()) {
            val fakeList: ArrayList<HomeBannerItem> = ArrayList()
            val fakeBanner: HomeBannerItem = HomeBannerItem(
                1,
                "Gravity_Keyboard",
                "https://cdn.banners.example/theme/interval_banner/keyboard2.png",
                "keyboard",
                "\ud83d\udc94Gravity"
            )
            fakeList.add(fakeBanner)
            config = HomeBannerConfig(4, fakeList)
        }
        return config
    }
}
