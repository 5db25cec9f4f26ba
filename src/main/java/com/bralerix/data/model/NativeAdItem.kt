package com.bralerix.data.model

import app.ads2.ViewAd

/** A list's native ad slot; [ad] is null until an ad has been loaded for it. */
class NativeAdItem(val ad: ViewAd?) : Item {
    /** False while a full-screen ad covers the page: the slot then hides its ad. */
    var hasShow = true
}
