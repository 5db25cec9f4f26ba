/*
 * Loads ads for one scene in priority levels, keeps loaded ads in an AdCache and hands them out
 * for display. loadAd takes the current entry of adUnitLevels, works out which units still need
 * ads, creates one AdLoader per slot and registers each unit in loadingAdUnits before starting it.
 * Load, error and show-failure callbacks remove units from that list. When the list empties, the
 * scene moves to the next level while the cache holds fewer than fillCount active ads, or else
 * resets to level 0. dispatchedLoadCompleted gates the calls to loadNextLevel and onLoadFailed,
 * and is cleared only when a load starts again from level 0.
 */
package ad.loader2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import androidx.annotation.CallSuper
import ad.AdLoader
import ads.events.AdUnitEventListener
import app.ads.timing.ShowTimingAdapter
import app.ads2.ActivityAd
import app.ads2.Ad
import app.ads2.AddListLog
import app.ads2.AdCache
import app.ads2.AdPriorityComparator
import app.ads2.Destroyable
import app.ads2.ViewAd
import app.agent.AgentCore
import pelratia.AdLoadGate
import pelratia.AdLoadPolicy
import loader.AdLoaderFactory
import com.kk.adpack.config.AdUnit
import util.DateUtils

/**
 * fillCount is the target number of cached ads. refill lets each load-start and show callback try
 * a fresh fill of the current level. scatterLoading spreads loader starts over main-looper
 * messages.
 */
class AdSceneImpl(
    oid: String,
    private val adUnitLevels: List<List<AdUnit>>,
    private val refill: Boolean,
    private val fillCount: Int,
    private val loadStrategy: AdLoadPolicy,
    private val fullscreen: Boolean,
    private val scatterLoading: Boolean
) : AdScene(oid), AdUnitEventListener {

    init {
        if (loadStrategy is AdLoadGate) {
            // Only a gate-type policy gets a timeout hook. When it fires before the scene has been
            // ended or dismissed, and the cache already holds an active ad, loadNextLevel is
            // called without waiting for the remaining units. The lambda reads adCache and
            // dispatchedLoadCompleted, which are declared below this block, so it relies on being
            // invoked after construction.
            loadStrategy.onTimeout = {
                if (AgentCore.crashReportEnabled)
                    Log.i(AgentCore.logTag, PriorityTimeoutLogger(oid).invoke())
                if (!dispatchedLoadCompleted && hasAdsFromSource(null)) {
                    loadNextLevel()
                }
            }
        }

        // Log messages are built inside run only when crashReportEnabled is set, so the string
        // work is skipped otherwise; the same pattern is used throughout.
        if (AgentCore.crashReportEnabled) Log.i(
            AgentCore.logTag,
            run {
                StringBuilder()
                    .append(' ').append(oid)
                    .append(" , AdSceneImpl: ")
                    .append(" init: ")
                    .append("refill: ").append(refill)
                    .append(" , ")
                    .append("fillCount: ").append(fillCount)
                    .append(" , ")
                    .append("isFullscreenFormat: ").append(fullscreen)
                    .append(" , ")
                    .append("scatterLoading: ").append(scatterLoading)
                    .append(" , ")
                    .append("loadStrategy: ").append(loadStrategy)
                    .toString()
            }
        )
    }

    private val adCache = AdCache()

    // index into adUnitLevels of the level currently being loaded
    private var loadingLevel = 0

    /**
     * Set by onSceneEnd and onSceneDismissed. While it is true, the load, error, show-failure and
     * timeout callbacks stop calling loadNextLevel or onLoadFailed. startLoading2 clears it only
     * when starting level 0.
     */
    private var dispatchedLoadCompleted = false

    /**
     * Holds one entry per loader in flight, so the same unit can appear several times.
     * isLoading(null) is true while the list is non-empty, and that blocks prepareAdLoaders2.
     */
    private var loadingAdUnits = ArrayList<AdUnit>()

    /**
     * Used only to post the second and later loaders of a scattered start.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun createView(viewGroup: ViewGroup): ViewAd? {
        // Returns null when there is no view ad or no display hook; a hook that is not a
        // ShowTimingAdapter makes the cast throw.
        return findViewAd()?.let { viewAd: ViewAd ->
            findDisplayHook(oid, viewAd.adUnit, this)?.let { hook ->
                (hook as ShowTimingAdapter).attachAd(viewGroup, viewAd)
            }
        }
    }

    /**
     * Units sharing the level's first priority are queued until the cache holds fillCount ads of at least that
     * priority; every other unit is queued once if the cache has no ad with its value.
     */
    private fun computeAdUnitsToFill2(forTheLevel: List<AdUnit>): List<AdUnit> {
        val adUnitsToFill = ArrayList<AdUnit>()
        // Callers pass a non-empty list: prepareAdLoaders2 checks for empty, and refillIfPossible2
        // passes one unit. Indexing an empty list would throw.
        val priority = forTheLevel[0].priority

        val forTheLevelWithSamePriority: List<AdUnit>
        val forTheLevelWithDiffValues: List<AdUnit>

        forTheLevel.partition { it.priority == priority }.let { pair ->
            forTheLevelWithSamePriority = pair.first
            forTheLevelWithDiffValues = pair.second
        }

        // The cache does not change during this loop, so each same-priority unit is queued for the
        // whole deficit. Example: fillCount 2, one cached ad of priority 5, and units A and B of
        // priority 5: each sees 1 qualifying ad, a deficit of 1, so A and B are each added once.
        // With an empty cache, each would be added twice.
        forTheLevelWithSamePriority.forEach { adUnit: AdUnit ->
            val hasEnoughAds = adCache.countIf { it.adUnit.priority >= adUnit.priority }
            val notEnoughCount = fillCount - hasEnoughAds
            if (notEnoughCount <= 0) {
                return@forEach
            }
            repeat(notEnoughCount) {
                adUnitsToFill.add(adUnit)
            }
        }

        // Example: a unit of priority 3 whose value matches no cached ad is added once; if any
        // cached ad shares its value, it is skipped.
        forTheLevelWithDiffValues.forEach { adUnit: AdUnit ->
            val enoughValue = adCache.countIf { it.adUnit.value == adUnit.value }
            if (enoughValue <= 0)
                adUnitsToFill.add(adUnit)
        }

        if (AgentCore.crashReportEnabled) Log.i(
            AgentCore.logTag,
            run {
                StringBuilder()
                    .append(oid).append(" , ")
                    .append("computeAdUnitsToFill(): ")
                    .append("adUnitsToFill: ").append(adUnitsToFill.toString())
                    .toString()
            }
        )

        return adUnitsToFill
    }

    /**
     * Removes the finished unit; once nothing is loading, moves on to the next level while the cache is still short.
     */
    private fun onUnitLoadCompleted2(adUnit: AdUnit) {
        // Only the first matching entry is removed, so a unit queued twice stays loading until
        // both loads report. An unknown unit gives index -1 and leaves the list unchanged.
        val indexOf = loadingAdUnits.indexOf(adUnit)
        if (indexOf != -1) loadingAdUnits.removeAt(indexOf)

        if (AgentCore.crashReportEnabled) Log.d(
            AgentCore.logTag,
            run {
                StringBuilder()
                    .append(oid)
                    .append(" ,")
                    .append("AdSceneImpl: , ")
                    .append("onUnitLoadCompleted(), ")
                    .append("index: ").append(indexOf).append(", ")
                    .append("loadingAdUnits.size: ").append(loadingAdUnits.size)
                    .toString()
            }
        )


        // Level decisions wait until no unit at all is loading.
        if (!isLoading(null)) {
            val activity = currentActivity()

            // Example: with 3 levels and loadingLevel 1, a cache below fillCount advances to level
            // 2 and reloads. At level 2 the check 2 < 2 fails and the level resets to 0. A null
            // activity also ends the pass.
            if (activity != null
                && (adCache.countActive() < fillCount)
                && loadingLevel < this.adUnitLevels.size - 1
            ) {
                if (AgentCore.crashReportEnabled) Log.d(
                    AgentCore.logTag,
                    run {
                        StringBuilder()
                            .append(oid).append(" , ")
                            .append("AdSceneImpl: , ")
                            .append("onUnitLoadCompleted(), ")
                            .append("restart load, ")
                            .append("loadingLevel: ").append(loadingLevel)
                            .toString()
                    }
                )

                loadingLevel += 1
                // loadAd runs prepareAdLoaders2 at the new level. Because loadingLevel is no
                // longer 0, startLoading2 keeps the attached activity, the policy state and
                // dispatchedLoadCompleted.
                loadAd(activity)
            } else {
                loadingLevel = 0
                if (AgentCore.crashReportEnabled) Log.w(
                    AgentCore.logTag,
                    run {
                        StringBuilder()
                            .append(oid).append(" , ")
                            .append("AdSceneImpl: , ")
                            .append("onUnitLoadCompleted(), ")
                            .append(" --- all loads completed, current cache size ")
                            .append(adCache.countActive())
                            .append(" ---")
                            .toString()
                    }
                )
            }
        }
    }

    /**
     * Returns null if any unit is loading, the current level is missing or empty, or the cache
     * already satisfies the level; the reason is logged only when reportError is true. Otherwise
     * it returns one AdLoader per queued unit, with this scene as listener.
     */
    private fun prepareAdLoaders2(reportError: Boolean): List<AdLoader>? {
        if (isLoading(null)) {
            if (reportError) {
                if (AgentCore.crashReportEnabled) Log.v(
                    AgentCore.logTag,
                    run {
                        StringBuilder()
                            .append(oid).append(" , ").append("prepareAdLoaders()").append(": ")
                            .append("is loading, ").append("load skipped").toString()
                    }
                )

            }
            return null
        }

        val section = adUnitLevels.getOrNull(loadingLevel)

        if (section.isNullOrEmpty()) {
            if (reportError) {
                if (AgentCore.crashReportEnabled) Log.e(
                    AgentCore.logTag,
                    run {
                        StringBuilder()
                            .append(oid).append(", ").append("prepareAdLoaders()").append(": ")
                            .append("level ").append(loadingLevel).append(" ")
                            .append("id configs is empty, ").append("SHOULD NOT BE HERE!")
                            .toString()
                    }
                )

            }
            return null
        }

        val adUnitsToFill = computeAdUnitsToFill2(section)

        if (adUnitsToFill.isEmpty()) {
            if (reportError) {
                if (AgentCore.crashReportEnabled) Log.v(
                    AgentCore.logTag,
                    run {
                        StringBuilder()
                            .append(oid).append(" , ").append("prepareAdLoaders()").append(", ")
                            .append("cache filled, ").append("load skipped")
                            .toString()
                    }
                )

            }
            return null
        }

        if (AgentCore.crashReportEnabled) Log.i(
            AgentCore.logTag,
            run {
                StringBuilder()
                    .append("oid: ")
                    .append(oid)
                    .append(" , ").append("prepareAdLoaders()").append(": ")
                    .append("create AdLoader").append(" ")
                    .toString()
            }
        )


        return adUnitsToFill.map { AdLoaderFactory.create(oid, it, this) }
    }

    private fun refillIfPossible2(adUnit: AdUnit) {
        // Called after a load starts and after an ad is shown. Does nothing without a current
        // activity or while that activity is finishing.
        val activity = currentActivity() ?: return

        if (DateUtils.isActivityFinishing(activity)) {
            if (AgentCore.crashReportEnabled) Log.e(
                AgentCore.logTag,
                run {
                    StringBuilder()
                        .append(oid).append(" , ").append("refillIfPossible()").append(", ")
                        .append("activity").append(" ")
                        .append("is finishing")
                        .toString()
                }
            )

            return
        }

        var hasRefilled = false

        if (refill) {
            // Scene-wide refill reuses the current level and yields nothing while any unit is
            // still loading.
            val adloaders = prepareAdLoaders2(false)

            if (!adloaders.isNullOrEmpty()) {

                if (AgentCore.crashReportEnabled) Log.d(
                    AgentCore.logTag,
                    run {
                        StringBuilder()
                            .append(oid)
                            .append(" ")
                            .append("---").append(" ")
                            .append("refill").append(" ")
                            .append("scene").append(" ")
                            .append("---")
                            .toString()
                    }
                )

                startLoading2(activity, adloaders)
                hasRefilled = true
            }
        }

        // Fallback for a unit with its own refill flag that is not already loading. With only that
        // unit as the level, it is queued fillCount minus the number of cached ads of at least its
        // priority. Example: fillCount 3 with one such ad gives two loaders; a full cache gives
        // none.
        if (!hasRefilled && adUnit.refill && !loadingAdUnits.contains(adUnit)) {
            computeAdUnitsToFill2(listOf(adUnit)).map {
                AdLoaderFactory.create(oid, it, this)

            }.let { loaders: List<AdLoader> ->
                if (AgentCore.crashReportEnabled) Log.d(
                    AgentCore.logTag,
                    run {
                        StringBuilder()
                            .append(oid).append(" ")
                            .append("refillUnit(): ")
                            .append("--- ")
                            .append("refill").append(" ")
                            .append(adUnit).append(" ")
                            .append("---")
                            .toString()
                    }
                )

                // Units are registered before any loader starts, as in startLoading2, but without
                // the level-0 reset or scattering.
                loaders.forEach {
                    loadingAdUnits += it.adUnit
                }
                loaders.forEach { adLoader: AdLoader ->
                    adLoader.show(activity)
                }
            }
        }

    }

    private fun startLoading2(activity: Activity, list: List<AdLoader>) {
        // Level 0 starts a new pass: the activity is attached, dispatchedLoadCompleted and the
        // policy are reset, and onLevelStart is reported. Later levels continue the same pass.
        if (loadingLevel == 0) {
            attachActivity(activity)
            dispatchedLoadCompleted = false
            loadStrategy.reset()
            onLevelStart()
        }

        if (AgentCore.crashReportEnabled) Log.d(
            AgentCore.logTag, run {
                StringBuilder()
                    .append(oid)
                    .append(" , ").append("startLoading()")
                    .append(": ").append("---").append(" ")
                    .append("start loading level ").append(loadingLevel).append(", ")
                    .append("scatter: ").append(scatterLoading).append(" ")
                    .append("---").append(", ")
                    .append("dispatchedLoadCompleted: ").append(dispatchedLoadCompleted)
                    .toString()
            }
        )

        // All units are registered before the first show, so callbacks fired during show still see
        // the others as loading and do not end the level early.
        list.forEach { adLoader: AdLoader ->
            loadingAdUnits += adLoader.adUnit
        }

        if (AgentCore.crashReportEnabled) Log.d(
            AgentCore.logTag,
            run { StringBuilder().append(oid).append(" , ").append("startLoading()").append(": ").append("loadingAdUnits.size: ").append(loadingAdUnits.size).toString() }
        )


        // With scatterLoading, the first loader starts now and each later one runs in its own
        // main-looper message; otherwise all start within this call.
        list.forEachIndexed { i, adLoader: AdLoader ->
            if (i == 0 || !scatterLoading) {
                adLoader.show(activity)
            } else {
                mainHandler.post { adLoader.show(activity) }
            }
        }

    }

    override fun loadAd(activity: Activity): Boolean {
        // Returns true only when loaders were created and started.
        return prepareAdLoaders2(true)?.let { list: List<AdLoader> ->
            startLoading2(activity, list)
            true
        } ?: false
    }

    override fun isLoading(source: String?): Boolean {
        // A null source asks about any unit; otherwise only units whose source matches count.
        var isLoading = if (source == null) {
            loadingAdUnits.isNotEmpty()
        } else {
            loadingAdUnits.any { it.source == source }
        }

        if (AgentCore.crashReportEnabled) Log.i(
            AgentCore.logTag,
            run {
                StringBuilder()
                    .append(oid)
                    .append(" , ").append("isLoading()").append(": ").append(isLoading).append(", ")
                    .append("source: ").append(source).append(" , ")
                    .append("loadingAdUnits: ").append(loadingAdUnits)
                    .toString()
            }
        )

        return isLoading
    }

    override fun clear() {
        super.clear()
        // Each removed ad that is Destroyable is destroyed as it leaves the cache.
        adCache.clear {
            if (it is Destroyable) it.destroy()
        }
    }

    override fun pollAd(): Ad? {
        // Expired ads are dropped before sorting, so only the remaining ads can be returned.
        // Sorting is skipped for zero or one entry.
        adCache.removeExpired()
        if (adCache.size > 1) {
            adCache.sortWith(AdPriorityComparator())
        }
        return adCache.poll()
    }

    override fun getAds(): List<Ad> {
        // When no ad is active, an empty list is returned even if the cache still holds entries.
        return if (adCache.countActive() > 0) {
            adCache.toList()
        } else {
            emptyList()
        }
    }

    override fun addAds(ads: List<Ad>) {
        super.addAds(ads)

        adCache.run {
            try {
                if (ads.isNotEmpty()) {
                    val prevSize = size

                    // Removing the incoming ads first moves re-added ones to the front instead of
                    // duplicating them. Example: cache [a, b, c] and ads [c, d] give [a, b] after
                    // removal and [c, d, a, b] after insertion; the logged sizes are 3, 2, 4.
                    removeAll(ads.toSet())

                    val s1 = size

                    addAll(0, ads)
                    val nowSize = size
                    if (AgentCore.crashReportEnabled) Log.i(
                        AgentCore.logTag,
                        AddListLog(prevSize, s1, nowSize, ads).invoke()
                    )
                }
            } catch (e: Exception) {
                // Any exception is printed and swallowed, leaving the cache as far as the update
                // got.
                e.printStackTrace()
            }
        }
    }

    override fun onAdUnitLoadStarted(oid: String, adUnit: AdUnit) {
        super<AdUnitEventListener>.onAdUnitLoadStarted(oid, adUnit)
        onUnitLoadStarted()
        // refillIfPossible2 receives the started unit, so that unit's own refill flag can apply.
        refillIfPossible2(adUnit)
    }

    @CallSuper
    override fun onAdUnitClosed(s: String, unit: AdUnit) {
        super<AdUnitEventListener>.onAdUnitClosed(s, unit)
        onClosed()
    }

    override fun onSceneEnd() {
        dispatchedLoadCompleted = true
    }

    override fun onAdUnitRewardEarned(oid: String, adUnit: AdUnit) {
        super<AdUnitEventListener>.onAdUnitRewardEarned(oid, adUnit)
        onUnitRewardEarned()
    }

    override fun onAdUnitLoaded(ad: Ad) {
        super<AdUnitEventListener>.onAdUnitLoaded(ad)

        // The ad is cached before the completion bookkeeping so that the fillCount check in
        // onUnitLoadCompleted2 counts it.
        adCache.add(ad)
        onUnitLoadCompleted2(ad.adUnit)

        if (AgentCore.crashReportEnabled) Log.d(
            AgentCore.logTag, run {
                StringBuilder().append("AdSceneImpl: , ")
                    .append("onAdUnitLoaded(), ")
                    .append("dispatchedLoadCompleted: ").append(dispatchedLoadCompleted)
                    .toString()
            }
        )


        // onUnitLoadCompleted2 may already have started the next level, which makes isLoading true
        // here. While other units still load, the policy decides from this unit and the loading
        // list whether to call loadNextLevel early.
        if (!dispatchedLoadCompleted) {
            if (!isLoading(null)) {
                loadNextLevel()
            } else {
                if (loadStrategy.shouldSkip(ad.adUnit, loadingAdUnits)) {
                    loadNextLevel()
                }
            }
        }
    }

    override fun isFullscreenFormat(): Boolean {
        return fullscreen
    }

    override fun show2(activity: Activity): AdUnit? {
        // Returns null when there is no activity ad, no display hook, or the activity is
        // finishing; the return inside let leaves show2 itself. The result of canShow is not used;
        // once it has been called, the ad's unit is returned.
        return findActivityAd()?.let { activityAd: ActivityAd ->
            findDisplayHook(oid, activityAd.adUnit, this)?.let { hook ->
                if (DateUtils.isActivityFinishing(activity)) {
                    if (AgentCore.crashReportEnabled) Log.e(
                        AgentCore.logTag,
                        run {
                            StringBuilder()
                                .append(oid).append(" , ").append("show()").append(", ")
                                .append("activity").append(" ")
                                .append("is finishing")
                                .toString()
                        }
                    )

                    return null
                }
                attachActivity(activity)
                (hook as ShowTimingAdapter).canShow(activity, activityAd)
                activityAd.adUnit
            }
        }
    }

    override fun onAdUnitShowed(oid: String, adUnit: AdUnit) {
        super<AdUnitEventListener>.onAdUnitShowed(oid, adUnit)
        onUnitShowed()
        // Like a load start, a show triggers refillIfPossible2 with the shown unit.
        refillIfPossible2(adUnit)
    }

    override fun onAdUnitFailedToShow(oid: String, adUnit: AdUnit, errorMsg: String?) {
        super<AdUnitEventListener>.onAdUnitFailedToShow(oid, adUnit, errorMsg)

        // A failed show is handled like a finished load: the unit leaves loadingAdUnits and may
        // move the scene to the next level.
        onUnitLoadCompleted2(adUnit)

        if (AgentCore.crashReportEnabled) Log.d(
            AgentCore.logTag,
            run {
                StringBuilder()
                    .append("AdSceneImpl: , ")
                    .append("onAdUnitLoadError(), ")
                    .append("dispatchedLoadCompleted: ")
                    .append(dispatchedLoadCompleted)
                    .toString()
            }
        )


        // Once nothing is loading, an active cached ad leads to loadNextLevel, while an empty
        // cache reports onLoadFailed with the message.
        if (!dispatchedLoadCompleted) {
            if (!isLoading(null)) {
                if (hasAdsFromSource(null)) {
                    loadNextLevel()
                } else {
                    onLoadFailed(errorMsg)
                }
            }
        }
    }

    override fun hasAdsFromSource(s: String?): Boolean {
        return if (s == null) {
            // For a specific source, countIf is used instead of countActive.
            adCache.countActive() > 0
        } else {
            adCache.countIf { it.adUnit.source == s } > 0
        }
    }

    override fun onSceneDismissed() {
        dispatchedLoadCompleted = true
    }

    override fun onAdUnitLoadError(oid: String, adUnit: AdUnit, errorMsg: String) {
        super<AdUnitEventListener>.onAdUnitLoadError(oid, adUnit, errorMsg)
        // Same order as onAdUnitFailedToShow: bookkeeping comes first and may advance the level,
        // and the failure decision follows only if no unit is left loading.
        onUnitLoadCompleted2(adUnit)

        if (!dispatchedLoadCompleted) {
            if (!isLoading(null)) {
                if (hasAdsFromSource(null)) {
                    loadNextLevel()
                } else {
                    onLoadFailed(errorMsg)
                }
            }
        }
    }
}
