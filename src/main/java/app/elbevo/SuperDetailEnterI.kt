/*
 * Singleton InterstitialAdLoader constructed with the super_detail_enter_i name.
 */
package app.elbevo

import ads2.InterstitialAdLoader

object SuperDetailEnterI : InterstitialAdLoader("super_detail_enter_i")
