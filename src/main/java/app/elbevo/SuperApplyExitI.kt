package app.elbevo

import ads2.InterstitialAdLoader

object SuperApplyExitI : InterstitialAdLoader(
    name = "super_apply_exit_i"
)
