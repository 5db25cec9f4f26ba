/*
 * Singleton passing key "cf_set_exit_i" to InterstitialAdLoader's constructor.
 */
package app.feature.config

import ads2.InterstitialAdLoader

object SetExitConfig : InterstitialAdLoader("cf_set_exit_i")
