/*
 * Orders ads by AdUnit priority, highest first, because the arguments to compareValues are
 * swapped.
 */
package app.ads2

class AdPriorityComparator : Comparator<Ad> {

    override fun compare(first: Ad, second: Ad): Int {
        return compareValues(second.adUnit.priority, first.adUnit.priority)
    }

}
