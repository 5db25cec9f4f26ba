/*
 * Singleton InterstitialAdLoader that uses the same super_detail_exit_i name as SuperDetailExitI.
 */
package app.elbevo

import ads2.InterstitialAdLoader

object SuperDetailExitIAlt : InterstitialAdLoader(
    name = "super_detail_exit_i"
)
