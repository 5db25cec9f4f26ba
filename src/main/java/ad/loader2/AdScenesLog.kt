/*
 * Builds, when invoked, a log line that counts the oid keys in the map, not the ads.
 */
package ad.loader2

import app.ads2.Ad

class AdScenesLog(private val adsByOid: Map<String, List<Ad>>) : () -> String {
    override fun invoke(): String {
        return StringBuilder().append("AdScenes: ").append("oid ad size: ").append(adsByOid.size).toString()
    }
}
