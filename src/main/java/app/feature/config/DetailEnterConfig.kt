/*
 * Singleton passing key "cf_detail_enter_i" to InterstitialAdLoader's constructor.
 */
package app.feature.config

import ads2.InterstitialAdLoader

object DetailEnterConfig : InterstitialAdLoader("cf_detail_enter_i")
