/*
 * Singleton passing key "cf_letter_enter_i" to InterstitialAdLoader's constructor.
 */
package app.feature.config

import ads2.InterstitialAdLoader

object LetterEnterConfig : InterstitialAdLoader("cf_letter_enter_i")
