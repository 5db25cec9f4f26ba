/*
 * Closed set of three singleton objects, each handing its own fixed name string to the
 * InterstitialAdLoader constructor.
 */
package app.analytics3

import ads2.InterstitialAdLoader

sealed class DetailEnterEvent(name: String) : InterstitialAdLoader(name) {

    object KmDetailEnterEvent : DetailEnterEvent("km_detail_enter_i")

    object QtDetailEnterEvent : DetailEnterEvent("qt_detail_enter_i")

    object TaDetailEnterEvent : DetailEnterEvent("ta_detail_enter_i")

}
