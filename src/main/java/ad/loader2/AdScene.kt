package ad.loader2

import ad.loader.AdDisplayHook
import app.ads.timing.ShowTimingAdapter
import android.app.Activity
import android.view.ViewGroup
import ads.events.AdUnitEventListener
import app.ads2.ActivityAd
import app.ads2.Ad
import app.ads2.ViewAd
import com.kk.adpack.config.AdUnit
import loader.AdLoaderFactory
import java.lang.ref.WeakReference

/** An ad position that loads and shows: keeps the activity it works for and reports its events to the listeners. */
abstract class AdScene(oid: String) : AdSource(oid) {

    private var activityRef: WeakReference<Activity>? = null

    protected val activity: Activity? get() = activityRef?.get()

    protected val viewAd: ViewAd? get() = findViewAd()

    protected val activityAd: ActivityAd? get() = findActivityAd()

    protected fun attachActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    protected fun currentActivity(): Activity? = activity

    protected fun onPrepare(activity: Activity) = attachActivity(activity)

    // Loading

    override fun load(activity: Activity): Boolean {
        attachActivity(activity)
        return loadAd(activity)
    }

    /** Preloading through the manager starts a load. */
    override fun show(activity: Activity): Boolean = load(activity)

    open fun loadAd(activity: Activity): Boolean = false

    open fun isLoading(source: String?): Boolean = false

    open fun hasAdsFromSource(s: String?): Boolean =
        getAds().any { s == null || it.adUnit.source == s }

    open fun pollAd(): Ad? = null

    override fun getAd(): Ad? = pollAd()

    override fun isReady(oid: String): Boolean = hasAdsFromSource(null)

    override fun isPlayable(oid: String): Boolean = isReady(oid)

    open fun isFullscreenFormat(): Boolean = false

    override fun isEnabled(): Boolean = isFullscreenFormat()

    /** Whether a group needs every member ready (else any one will do). */
    protected open fun isEnabledFor(): Boolean = false

    // Showing

    override fun findView(container: ViewGroup): ViewAd? = render(container)

    open fun render(viewGroup: ViewGroup): ViewAd? = createView(viewGroup)

    open fun createView(viewGroup: ViewGroup): ViewAd? = null

    open fun getAdUnit(activity: Activity): AdUnit? = show2(activity)

    open fun show2(activity: Activity): AdUnit? = null

    protected fun findViewAd(): ViewAd? = getAd() as? ViewAd

    protected fun findActivityAd(): ActivityAd? = getAd() as? ActivityAd

    /** The display hook of the network that serves the unit. */
    protected fun findDisplayHook(oid: String, adUnit: AdUnit, listener: AdUnitEventListener): AdDisplayHook? =
        AdLoaderFactory.items.firstOrNull { it.getName().equals(adUnit.source, ignoreCase = true) }
            ?.createAdLoader(oid, adUnit, listener)?.let { ShowTimingAdapter(it) }

    // Scene steps

    protected fun onLevelStart() = onLoadStarted()

    protected open fun onUnitLoadStarted() {}

    /** The load strategy is done with the current level: the scene has loaded. */
    protected fun loadNextLevel() {
        onSceneEnd()
        onLoaded()
    }

    protected fun onLoadFailed(errorMsg: String?) {
        onSceneDismissed()
        onLoadError(errorMsg.orEmpty())
    }

    protected open fun onSceneEnd() {}

    protected open fun onSceneDismissed() {}

    protected fun onUnitShowed() = onShowed()

    protected fun onUnitRewardEarned() = onRewarded()

    protected fun onShowFailed(errorMsg: String?) = onFailedToShow(errorMsg)

    // Events to the listeners (a copy: one-shot listeners drop themselves while being called)

    protected fun onLoadStarted() = ArrayList(listeners).forEach { it.onAdLoadStarted(oid) }

    protected fun onLoaded() = ArrayList(listeners).forEach { it.onAdLoaded(oid) }

    protected fun onLoadError(errorMsg: String) = ArrayList(listeners).forEach { it.onAdLoadError(oid, errorMsg) }

    protected fun onShowed() = ArrayList(listeners).forEach { it.onAdShowed(oid) }

    protected fun onRewarded() = ArrayList(listeners).forEach { it.onRewardEarned(oid) }

    protected fun onClosed() = ArrayList(listeners).forEach { it.onAdClosed(oid) }

    protected fun onFailedToShow(errorMsg: String?) = ArrayList(listeners).forEach { it.onAdFailedToShow(oid, errorMsg) }
}
