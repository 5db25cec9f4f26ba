/*
 * Singleton passing key "cf_detail_exit_i" to InterstitialAdLoader's constructor.
 */
package app.feature.config

import ads2.InterstitialAdLoader

object DetailExitConfig : InterstitialAdLoader("cf_detail_exit_i")
