/*
 * The name is fixed in the base, so every subtype shares it.
 */
package app.analytics3

import ads2.InterstitialAdLoader

sealed class TaApplyExitEvent : InterstitialAdLoader(name = "ta_apply_exit_i") {

    object TaApplyExitEntry : TaApplyExitEvent()

}
