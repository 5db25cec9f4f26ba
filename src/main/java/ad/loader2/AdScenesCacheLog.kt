/*
 * Builds, only when invoked, one log line giving an oid and the number of its cached ads.
 */
package ad.loader2

import app.ads2.Ad

class AdScenesCacheLog(private val oid: String, private val ads: List<Ad>): () -> String {
    override fun invoke(): String {
        return StringBuilder()
            .append("getAdScenesCache: oid: ").append(oid).append(" ")
            .append(", adCache size: ").append(ads.size)
            .toString()
    }
}
