package app.feature.config

import ads2.AdPlacement

object SetExitConfig : AdPlacement("cf_set_exit_i")
