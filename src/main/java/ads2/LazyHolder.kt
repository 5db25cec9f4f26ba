package ads2

import android.app.Activity

/** A rewarded placement whose ad loader is made on first use. */
open class LazyHolder(val oid: String) {

    val instance: RewardedAdLoader by lazy { RewardedAdLoader(oid) }

    val objectId: String
        get() = oid

    fun load(activity: Activity) = instance.load(activity)

    fun preload(activity: Activity) = load(activity)

    fun loadAd(activity: Activity) = load(activity)

    fun isAvailable(): Boolean = instance.isLoaded()

    fun show(activity: Activity): Boolean = instance.show(activity)

    /** Starts showing the ad to [activity] (loading it first when none is ready). */
    fun startSession(activity: Activity): Boolean = instance.show(activity)

    /** [listener] is told this placement's events until [dismiss]. */
    fun show(listener: AdRewardListener) = instance.addListener(listener)

    fun dismiss(listener: AdRewardListener) = instance.removeListener(listener)

    fun addListener(listener: AdRewardListener) = instance.addListener(listener)

    fun removeListener(listener: AdRewardListener) = instance.removeListener(listener)

    fun addCallback(listener: AdRewardListener) = instance.addListener(listener)

    fun removeCallback(listener: AdRewardListener) = instance.removeListener(listener)

    fun load(activity: Activity, listener: AdRewardListener?) = instance.load(activity, listener)

    fun isLoaded(): Boolean = instance.isLoaded()
}
