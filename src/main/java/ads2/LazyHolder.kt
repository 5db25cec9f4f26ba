package ads2

import android.app.Activity

/** A rewarded placement whose ad loader is made on first use. */
open class LazyHolder(val oid: String) {

    val instance: RewardedAdLoader by lazy { RewardedAdLoader(oid) }

    val objectId: String
        get() = oid

    fun isAvailable(): Boolean = instance.isLoaded()

    fun show(activity: Activity): Boolean = instance.show(activity)
}
