/*
 * Single shared InterstitialLoader instance configured with its own key string.
 */
package transition

import ads2.InterstitialLoader

object ApplyEnterInterstitial : InterstitialLoader("st_apply_enter_i") {
}
