/*
 * A single shared InterstitialAdLoader instance, built with the string "tf_detail_exit_i".
 */
package themefont

import ads2.InterstitialAdLoader

object TfDetailExit : InterstitialAdLoader("tf_detail_exit_i")
