/*
 * Reads the partner customization config from remote config on the IO dispatcher, parsing its JSON
 * into GalveDexConfig and returning a default instance when the string is empty or reading fails.
 */
package data.remote

import app.remoteconfig.RemoteConfig
import com.bralerix.data.model.partner.GalveDexConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GalveDexConfigLoader {
    suspend fun getConfig(): GalveDexConfig = withContext(Dispatchers.IO) {
        try {
            val str = RemoteConfig.getString("galvedex_customize_config")
            if (str.isEmpty()) {
                GalveDexConfig()
            } else {
                PartnerRemoteDataSource.gson.fromJson(str, GalveDexConfig::class.java)
            }
        } catch (e: Exception) {
            // Any exception from lookup or parsing yields the default config instead of
            // propagating.
            GalveDexConfig()
        }
    }
}
