/*
 * Turns an AdConfig into a list of ad sources. Each valid position becomes an AdSceneImpl holding
 * priority-sorted waterfalls and a load policy. Share entries then add SingleAdWrapper aliases of
 * sources already in the list, and chain entries add FallbackAdGroup entries over same-format
 * sources. Because shares and chains look keys up in the growing list, a share can target an
 * earlier share, and a chain can include scenes or shares. Invalid positions and chains are
 * dropped, with an error logged only when crash reporting is enabled.
 */
package app.ads.loader

import ad.loader2.AdSceneImpl
import ad.loader2.AdSource
import ad.loader2.FallbackAdGroup
import ad.loader2.SingleAdWrapper
import pelratia.AdLoadGate
import ads.format.AdFormat
import android.util.Log
import app.agent.AgentCore
import com.kk.adpack.config.AdConfig
import com.kk.adpack.config.AdUnit
import com.kk.adpack.config.BannerExtra
import earlybird.EarlyBirdLoadPolicy
import immediate.ImmediateLoadPolicy

internal object AdConfigParser {
    @JvmStatic
    fun parsePositions(config: AdConfig): List<AdSource> {
        val adPositions = config.adPositions
        if (adPositions.isNullOrEmpty()) return emptyList()
        return adPositions
            .map { adPosition ->
                adPosition?.run {
                    val codeFormat = format
                    val bannerExtra = bannerExtra
                    // A position without a style gets 200, which is passed to every unit it
                    // builds.
                    val viewStyle = style ?: 200
                    ads
                        ?.map { adUnits ->
                            adUnits?.mapNotNull { adUnit ->
                                adUnit?.let { unit ->
                                    val adFormat = unit.format ?: codeFormat ?: return@let null
                                    val adSource = unit.source
                                    // A unit is kept only with a non-blank source, a priority and
                                    // a non-blank value; failing units vanish from their waterfall
                                    // rather than failing the position.
                                    if (adSource.isNullOrBlank() || adFormat == null || unit.priority == null) {
                                        return@let null
                                    }
                                    val value = unit.value
                                    if (value.isNullOrBlank()) return@let null
                                    AdUnit(
                                        unit.source,
                                        adFormat,
                                        unit.priority,
                                        unit.value,
                                        unit.refill == 1,
                                        viewStyle,
                                        bannerExtra = bannerExtra ?: BannerExtra(0, 0)
                                    )
                                }
                            }
                        }
                        ?.mapNotNull { input -> input?.takeIf(List<AdUnit>::isNotEmpty) }
                        ?.takeIf { !oid.isNullOrBlank() }
                        ?.takeIf(List<List<AdUnit>>::isNotEmpty)
                        ?.takeIf { lists -> lists.all { it.isNotEmpty() } }
                        ?.map { it.sortedWith(PriorityComparator<AdUnit>()) }
                        ?.let { warfs ->
                            val adLoadPolicy = when (loadStrategy) {
                                // Strategy 2 with timeout 5 uses AdLoadGate(5), but with timeout 0
                                // or null it falls back to ImmediateLoadPolicy, as does any
                                // strategy other than 1 or 2.
                                2 -> {
                                    if (timeout != null && timeout > 0) {
                                        AdLoadGate(timeout)
                                    } else {
                                        ImmediateLoadPolicy
                                    }
                                }

                                1 -> EarlyBirdLoadPolicy
                                else -> ImmediateLoadPolicy
                            }
                            // The oid!! cannot throw, because the chain above already rejected a
                            // blank or null oid. A count of 0 or null becomes 1. The format flag
                            // is taken only from the first unit of the first waterfall.
                            AdSceneImpl(
                                oid!!,
                                warfs,
                                refill == 1,
                                count?.coerceAtLeast(1) ?: 1,
                                adLoadPolicy,
                                AdFormat.supportedFormats.contains(warfs.first().first().format),
                                scatterLoading = adPosition.scatterLoading == 1,
                            )
                        } ?: run {
                        // Null here lets the later mapNotNull drop the position.
                        if (AgentCore.crashReportEnabled) {
                            Log.e(
                                AgentCore.logTag,
                                "$adPosition config error, skipped"
                            )
                        }
                        null
                    }
                }
            }
            .mapNotNull { it }
            .run {
                // Each share maps a new key to the key of an existing source; if the target key is
                // not found, that share is skipped without logging.
                val shares = config.adShares
                val sources = toMutableList<AdSource>()
                if (shares != null) {
                    shares.entries.forEach { entry ->
                        sources.firstOrNull { it.key == entry.value }?.let {
                            sources.add(
                                SingleAdWrapper(
                                    entry.key,
                                    it,
                                    it.format
                                )
                            )
                        }
                    }
                }
                sources
            }
            .apply {
                // Chain members are looked up in order, and unknown keys are skipped silently. A
                // group is added only if at least one member is found and all found members share
                // the first one's format.
                val adChains = config.adChains
                if (adChains != null) {
                    adChains.entries.forEach { entry ->
                        val current = mutableListOf<AdSource>()
                        entry.value.forEach { oid ->
                            firstOrNull { it.key == oid }?.let {
                                current.add(it)
                            }
                        }
                        if (current.isNotEmpty()) {
                            val format = current.first().format
                            if (current.all { it.format == format }) {
                                add(FallbackAdGroup(entry.key, current.map { it.key }, format))
                            } else {
                                if (AgentCore.crashReportEnabled) {
                                    Log.e(
                                        AgentCore.logTag,
                                        "${entry.key} config error: ${entry.value} should ALL be fullscreen（or opposite）format, skipped"
                                    )
                                }
                            }
                        } else {
                            if (AgentCore.crashReportEnabled) {
                                Log.e(AgentCore.logTag, "${entry.key} config error: ${entry.value} not available, skipped")
                            }
                        }
                    }
                }
            }
    }
}
