package app.elbevo

import ads2.InterstitialAdLoader

object SuperDetailExitIAlt : InterstitialAdLoader(
    placementKey = "super_detail_exit_i"
)
