/*
 * Single shared InterstitialLoader instance configured with its own key string.
 */
package transition

import ads2.InterstitialLoader

object DetailExitInterstitial : InterstitialLoader("st_detail_exit_i") {
}
