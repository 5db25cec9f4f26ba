/*
 * Shared size values, each computed once from a float by j_2.g when this object is first used.
 */
package style

import com.facebook.appevents.j_2

object SizeConstants {
    val gapSmall = j_2.g(5f)
    val gapMedium = j_2.g(7f)
    val offsetX = j_2.g(5f)
    val offsetY = j_2.g(5f)
    val strokeWidth = j_2.g(3f)
    val strokeSmall = j_2.g(3f)
}
