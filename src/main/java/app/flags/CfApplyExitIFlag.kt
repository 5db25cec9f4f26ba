/*
 * Singleton InterstitialAdLoader bound to cf_apply_exit_i; it adds no behavior of its own.
 */
package app.flags

import ads2.InterstitialAdLoader

object CfApplyExitIFlag : InterstitialAdLoader("cf_apply_exit_i")
