/*
 * Singleton passing key "cf_letter_exit_i" to InterstitialAdLoader's constructor.
 */
package app.feature.config

import ads2.InterstitialAdLoader

object LetterExitConfig : InterstitialAdLoader("cf_letter_exit_i")
