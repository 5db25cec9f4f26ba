package app.ads.loader

import com.kk.adpack.config.AdUnit

// Orders ad units by descending priority.
class PriorityComparator<T> : Comparator<AdUnit> {
    override fun compare(o1: AdUnit, o2: AdUnit): Int {
        return compareValues(o2.priority, o1.priority)
    }
}
