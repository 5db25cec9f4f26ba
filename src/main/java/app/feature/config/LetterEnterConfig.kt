package app.feature.config

import ads2.AdPlacement

object LetterEnterConfig : AdPlacement("cf_letter_enter_i")
