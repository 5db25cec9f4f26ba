/*
 * A single shared InterstitialAdLoader instance, built with the string "tf_apply_enter_i".
 */
package themefont

import ads2.InterstitialAdLoader

object TfApplyEnter : InterstitialAdLoader("tf_apply_enter_i")
