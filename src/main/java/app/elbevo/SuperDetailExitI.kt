/*
 * Singleton InterstitialAdLoader constructed with the super_detail_exit_i name.
 */
package app.elbevo

import ads2.InterstitialAdLoader

object SuperDetailExitI : InterstitialAdLoader(
    name = "super_detail_exit_i"
)
