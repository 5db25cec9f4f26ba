/*
 * Accumulates ad revenue one call at a time and turns it into analytics events along four separate
 * tracks: a running total flushed once it reaches 0.01, a purchase event gated by the remote value
 * purchase_threshold_value, an ads_threshold event gated by the remote value ads_threshold, and a
 * cumulative total reported under a value-derived name each time it grows by at least 0.01.
 * Counters live in this object's fields and are restored from the app_ad_track preferences on
 * first use. reportRevenue writes every counter back through editReport after each call, and
 * getReportName builds the cumulative event name.
 */
package ad.report

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import ads2.AdManager
import app.startup2.AppContextHolder
import app.analytics.events.FacebookReporter
import app.analytics2.sendEventWithBundle
import app.remoteconfig.RemoteConfig
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale

object AdRevenueReporter {

    /**
     * Per-track carry-over amounts; each resets to 0 when its track fires, except
     * grandTotalRevenue, which keeps summing, and grandReportRevenue, which holds the last
     * cumulative value reported, truncated to cents.
     */
    var totalRevenue = 0f
    var grandTotalRevenue = 0f
    var grandReportRevenue = 0f
    var remoteReportRevenue = 0f
    var remoteRevenueThreshold = 0f

    private val preferences: SharedPreferences by lazy {
        AppContextHolder.getInstance().context.getSharedPreferences(
            "app_ad_track",
            Context.MODE_PRIVATE,
        )
    }

    private val decimalFormat: DecimalFormat by lazy {
        // English symbols keep '.' as the separator that getReportName skips, and DOWN truncates
        // rather than rounds, so 0.139 formats as ".13".
        DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).apply {
            roundingMode = RoundingMode.DOWN
        }
    }
    private val usd: Currency = Currency.getInstance("USD")

    fun reportRevenue(revenue: Double) {
        // All-zero counters serve as the not-yet-loaded marker; a reload when they are genuinely
        // zero reads back the same zeros, since every call persists its state.
        if (grandTotalRevenue == 0f && totalRevenue == 0f && grandReportRevenue == 0f) {
            totalRevenue = preferences.getFloat("total_revenue_cache", 0f)
            grandTotalRevenue = preferences.getFloat("grand_total_revenue_cache", 0f)
            grandReportRevenue = preferences.getFloat("grand_report_revenue_cache", 0f)
            remoteReportRevenue = preferences.getFloat("remote_report_revenue_cache", 0f)
            remoteRevenueThreshold = preferences.getFloat("remote_revenue_threshold_cache", 0f)
        }
        // total_ads
        val total = totalRevenue + revenue
        // Example: a carry of 0.004 plus 0.007 gives 0.011, which fires with value 0.011 and
        // resets the carry to 0; 0.004 alone would be carried instead.
        val lastTotal = if (total >= 0.01) {
            val params = Bundle()
            params.putDouble("value", total)
            params.putString("currency", "USD")
            FirebaseReporter.logEvent("Total_Ads_Revenue_001", params)
            FacebookReporter.triggerEvent("Total_Ads_Revenue_001", params)
            sendEventWithBundle("Total_Ads_Revenue_001", params)
            0f
        } else {
            total.toFloat()
        }

        // purchase
        val remoteValue: Float = try {
            RemoteConfig.getString("purchase_threshold_value").toFloatOrNull() ?: 0f
        } catch (e: Throwable) {
            e.printStackTrace()
            0f
        }
        // A missing, non-numeric or non-positive threshold zeroes the accumulator, so revenue
        // earned while the track is off is never counted later.
        val remoteLastValue = if (remoteValue > 0f) {
            val value = remoteReportRevenue + revenue
            if (value >= remoteValue) {
                val params = Bundle()
                params.putDouble("value", value)
                params.putString("currency", "USD")

                FacebookReporter.logPurchaseEvent(value, usd, params)
                0f
            } else {
                value.toFloat()
            }
        } else {
            0f
        }

        // ads_threshold
        val thresholdValue: Float = try {
            RemoteConfig.getString("ads_threshold").toFloatOrNull() ?: 0f
        } catch (e: Throwable) {
            e.printStackTrace()
            0f
        }
        // Same accumulate-until-threshold scheme as the purchase track, with its own counter and
        // remote key.
        val thresholdLastValue = if (thresholdValue > 0f) {
            val value = remoteRevenueThreshold + revenue
            if (value >= thresholdValue) {
                val params = Bundle()
                params.putDouble("value", value)
                params.putString("currency", "USD")

                FirebaseReporter.logEvent("ads_threshold", params)
                sendEventWithBundle("ads_threshold", params)
                0f
            } else {
                value.toFloat()
            }
        } else {
            0f
        }

        // combination_ads_revenue
        var lastReportValue = grandReportRevenue
        val currentAllGrandValue = grandTotalRevenue + revenue
        val grandDiffValue = currentAllGrandValue - lastReportValue
        if (AdManager.debugEnabled) {
            Log.d(
                "AppAdReporter",
                "checkCombinationAdsRevenueReporter: currentAllGrandValue: $currentAllGrandValue , revenue: $revenue , grandDiffValue: $grandDiffValue , lastReportValue: $lastReportValue",
            )
        }
        // Example: grand total 0.123 with last report 0.12 gives a diff of 0.003, so nothing
        // fires; adding 0.009 makes 0.132, a diff of 0.012, which fires under Ad_Revenue_0013.
        if (grandDiffValue >= 0.01) {
            val params = Bundle()
            params.putDouble("value", currentAllGrandValue)
            params.putString("currency", "USD")
            val name = getReportName(currentAllGrandValue)
            FirebaseReporter.logEvent(name, params)
            FacebookReporter.triggerEvent(name, params)
            sendEventWithBundle(name, params)
            // Truncating to cents makes the next 0.01 step measure from the reported cent
            // boundary, not from the exact sum.
            lastReportValue = BigDecimal("$currentAllGrandValue").setScale(2, RoundingMode.DOWN).toFloat()
        }
        // Fields are assigned only after all four tracks are computed from the old values, and
        // editReport persists the same values.
        grandTotalRevenue = currentAllGrandValue.toFloat()
        grandReportRevenue = lastReportValue
        totalRevenue = lastTotal
        remoteReportRevenue = remoteLastValue
        remoteRevenueThreshold = thresholdLastValue

        editReport(lastTotal, currentAllGrandValue.toFloat(), lastReportValue, remoteLastValue, thresholdLastValue)
    }

    private fun editReport(
        total: Float,
        grandTotal: Float,
        grandReport: Float,
        remoteReportRevenue: Float,
        remoteRevenueThreshold: Float,
    ) {
        val edit = preferences.edit()
        edit.putFloat("total_revenue_cache", total)
        edit.putFloat("grand_total_revenue_cache", grandTotal)
        edit.putFloat("grand_report_revenue_cache", grandReport)
        edit.putFloat("remote_report_revenue_cache", remoteReportRevenue)
        edit.putFloat("remote_revenue_threshold_cache", remoteRevenueThreshold)
        // commit writes synchronously; on failure only a log is written while the in-memory fields
        // already hold the new values.
        if (!edit.commit()) {
            Log.e("AppAdReporter", "editReport fail ")
        }
    }

    // Builds "Ad_Revenue_" plus four digits taken from the revenue, left-padded with zeros
    private fun getReportName(revenue: Double): String {
        return try {
            val scaleValue = decimalFormat.format(revenue)
            val sb = StringBuilder("Ad_Revenue_")
            // inSize counts digits, since the formatted value always has one '.'; ".13" gives 2,
            // so two zeros pad it to "0013", while "12.34" needs no padding.
            val inSize = scaleValue.length - 1
            val outSize = 4 - inSize
            val outString = StringBuilder()
            if (outSize in 1..3) {
                for (i in 0 until outSize) {
                    outString.append("0")
                }
            }
            for (i in scaleValue.toCharArray()) {
                // Stops at four characters, so "123.45" keeps only its leading digits and yields
                // "1234".
                if (i != '.' && outString.length < 4) {
                    outString.append(i)
                }
            }
            val name = sb.append(outString).toString()
            if (AdManager.debugEnabled) {
                Log.i(
                    "AppAdReporter",
                    "getReportName() revenue: $revenue , scaleValue: $scaleValue, outSize: $outSize , name: $name",
                )
            }
            name
        } catch (e: Exception) {
            e.printStackTrace()
            "Ad_Revenue_0001"
        }
    }
}
