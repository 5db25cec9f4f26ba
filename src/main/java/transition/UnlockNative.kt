/*
 * Single shared AdLoader instance configured with its own key string.
 */
package transition

import ads2.AdLoader

object UnlockNative : AdLoader("st_unlock_na") {
}
