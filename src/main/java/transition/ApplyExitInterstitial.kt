/*
 * Single shared InterstitialLoader instance configured with its own key string.
 */
package transition

import ads2.InterstitialLoader

object ApplyExitInterstitial : InterstitialLoader("st_apply_exit_i") {
}
