package app.feature.config

import ads2.AdPlacement

object LetterExitConfig : AdPlacement("cf_letter_exit_i")
