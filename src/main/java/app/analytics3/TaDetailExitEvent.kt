/*
 * The name is set in the base, so all subtypes share it.
 */
package app.analytics3

import ads2.InterstitialAdLoader

sealed class TaDetailExitEvent : InterstitialAdLoader(name = "ta_detail_exit_i") {

    object DetailExitEntry : TaDetailExitEvent()
}
