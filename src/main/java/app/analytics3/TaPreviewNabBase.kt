/*
 * One singleton subtype whose adEntry string comes fixed from the base.
 */
package app.analytics3

import ads2.AdLoader

sealed class TaPreviewNabBase : AdLoader(adEntry = "ta_preview_nab") {

    object PreviewNabEntry : TaPreviewNabBase()
}
