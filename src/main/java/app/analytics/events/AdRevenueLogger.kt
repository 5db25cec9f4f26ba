/*
 * Packs one ad impression's revenue, currency and ad unit details into a Bundle and passes them,
 * with the current session, to a shared logger as an AdImpression event.
 */
package app.analytics.events

import android.os.Bundle
import com.facebook.appevents.k_2
import tracking.SessionTracker

object AdRevenueLogger{
    lateinit var logger:k_2
    fun logAdImpression(revenuePlatform: String, currencyCode: String, revenue: Double, mediationPlatform: String, unitType: String, unitCode: String){
        // Impressions reported before the logger is assigned are dropped silently instead of
        // throwing.
        if(!::logger.isInitialized)
            return
        val bundle = Bundle().apply {
            putString("ad_platform", revenuePlatform)
            putString("fb_currency", currencyCode)
            putString("ad_unit_id", unitCode)
            putString("ad_type", unitType)
            putString("ad_mediation_platform", mediationPlatform)
            putDouble("ad_revenue", revenue)
        }
        logger.a.b("AdImpression", revenue, bundle, false, SessionTracker.currentSession())
    }
}
