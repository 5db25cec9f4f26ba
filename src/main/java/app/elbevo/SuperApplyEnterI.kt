/*
 * Singleton InterstitialAdLoader constructed with the super_apply_enter_i name.
 */
package app.elbevo

import ads2.InterstitialAdLoader

object SuperApplyEnterI : InterstitialAdLoader(
    name = "super_apply_enter_i"
)
