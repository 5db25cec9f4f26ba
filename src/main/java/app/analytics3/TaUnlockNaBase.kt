/*
 * Three singletons sharing the adEntry the base passes to AdLoader.
 */
package app.analytics3

import ads2.AdLoader

sealed class TaUnlockNaBase : AdLoader(adEntry = "ta_unlock_na") {

    object UnlockNaKindA : TaUnlockNaBase()

    object UnlockNaKindB : TaUnlockNaBase()

    object UnlockNaKindC : TaUnlockNaBase()

}
