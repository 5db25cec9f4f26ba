/*
 * Single shared InterstitialLoader instance configured with its own key string.
 */
package transition

import ads2.InterstitialLoader

object DetailEnterInterstitial : InterstitialLoader("st_detail_enter_i") {
}
