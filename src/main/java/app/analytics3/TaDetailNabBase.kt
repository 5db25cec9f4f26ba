/*
 * Three singletons share the one adEntry the base passes to AdLoader, so they differ only by
 * identity.
 */
package app.analytics3

import ads2.AdLoader

sealed class TaDetailNabBase : AdLoader(adEntry = "ta_detail_nab") {

    object DetailNabKindA : TaDetailNabBase()

    object DetailNabKindB : TaDetailNabBase()

    object DetailNabKindC : TaDetailNabBase()

}
