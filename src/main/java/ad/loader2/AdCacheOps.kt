package ad.loader2

import app.ads2.Ad
import app.ads2.AdCache

// The list operations a scene runs on its ad cache.

internal val AdCache.size: Int get() = ads.size

internal fun AdCache.countIf(predicate: (Ad) -> Boolean): Int {
    removeExpired()
    return ads.count(predicate)
}

internal fun AdCache.add(ad: Ad) = ads.add(ad)

internal fun AdCache.addAll(index: Int, list: List<Ad>) = ads.addAll(index, list)

internal fun AdCache.removeAll(set: Set<Ad>) = ads.removeAll(set)

internal fun AdCache.sortWith(comparator: Comparator<Ad>) = ads.sortWith(comparator)

internal fun AdCache.poll(): Ad? = ads.poll()

internal fun AdCache.toList(): List<Ad> = ArrayList(ads)

/** Empties the cache, handing each ad to [onRemoved] first. */
internal fun AdCache.clear(onRemoved: (Ad) -> Unit) {
    ads.forEach(onRemoved)
    ads.clear()
}
