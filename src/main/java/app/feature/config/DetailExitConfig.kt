package app.feature.config

import ads2.AdPlacement

object DetailExitConfig : AdPlacement("cf_detail_exit_i")
