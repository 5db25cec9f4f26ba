/*
 * A single shared InterstitialAdLoader instance, built with the string "tf_detail_enter_i".
 */
package themefont

import ads2.InterstitialAdLoader

object TfDetailEnter : InterstitialAdLoader("tf_detail_enter_i")
