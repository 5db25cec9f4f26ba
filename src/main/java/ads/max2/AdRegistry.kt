/*
 * Process-wide set of ad unit ids whose loads are in flight.
 */
package ads.max2

import androidx.collection.ArraySet

internal object AdRegistry {
    val loadingOids = ArraySet<String>()
}
