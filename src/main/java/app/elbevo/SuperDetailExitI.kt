package app.elbevo

import ads2.InterstitialAdLoader

object SuperDetailExitI : InterstitialAdLoader(
    placementKey = "super_detail_exit_i"
)
