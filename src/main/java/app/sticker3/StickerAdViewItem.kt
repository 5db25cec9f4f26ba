/*
 * List entry for an optional view ad. Because visible is declared in the body, it is left out of
 * equals.
 */
package app.sticker3

import app.ads2.ViewAd

data class StickerAdViewItem(val ad: ViewAd?) : StickerListItem {
    var visible = true
}
