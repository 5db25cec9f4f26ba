package app.elbevo

import ads2.AdLoader

object SuperDetailNab : AdLoader(
    placementKey = "super_detail_nab"
)
