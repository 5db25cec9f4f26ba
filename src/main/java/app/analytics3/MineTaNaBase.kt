/*
 * One singleton subtype; its adEntry string is fixed by the sealed base.
 */
package app.analytics3

import ads2.AdLoader

sealed class MineTaNaBase : AdLoader(adEntry = "mine_ta_na") {

    object MineTaNaEntry : MineTaNaBase()
}
