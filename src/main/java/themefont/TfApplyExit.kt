/*
 * A single shared InterstitialAdLoader instance, built with the string "tf_apply_exit_i".
 */
package themefont

import ads2.InterstitialAdLoader

object TfApplyExit : InterstitialAdLoader("tf_apply_exit_i")
