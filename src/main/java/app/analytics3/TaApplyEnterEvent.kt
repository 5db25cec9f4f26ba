/*
 * Single singleton subtype passing its fixed name to InterstitialAdLoader.
 */
package app.analytics3

import ads2.InterstitialAdLoader

sealed class TaApplyEnterEvent(name: String) : InterstitialAdLoader(name) {

    object TaApplyEnterEntry : TaApplyEnterEvent("ta_apply_enter_i")
}
