/*
 * Single shared AdLoader instance configured with its own key string.
 */
package transition

import ads2.AdLoader

object MineNative : AdLoader("mine_st_na") {
}
