/*
 * Single shared AdLoader instance configured with its own key string.
 */
package transition

import ads2.AdLoader

object DetailNative : AdLoader("st_detail_na") {
}
