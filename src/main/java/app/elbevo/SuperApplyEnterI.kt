package app.elbevo

import ads2.InterstitialAdLoader

object SuperApplyEnterI : InterstitialAdLoader(
    placementKey = "super_apply_enter_i"
)
