/*
 * Singleton passing the key "cf_letter_na" to AdLoader's constructor.
 */
package app.feature.config

import ads2.AdLoader

object LetterNaConfig : AdLoader("cf_letter_na")
