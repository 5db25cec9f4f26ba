/*
 * Singleton InterstitialAdLoader bound to cf_apply_enter_i; it adds no behavior of its own.
 */
package app.flags

import ads2.InterstitialAdLoader

object CfApplyEnterIFlag : InterstitialAdLoader("cf_apply_enter_i")
