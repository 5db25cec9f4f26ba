package app.feature.config

import ads2.AdPlacement

object DetailEnterConfig : AdPlacement("cf_detail_enter_i")
