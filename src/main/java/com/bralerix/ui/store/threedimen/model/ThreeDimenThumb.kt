package com.bralerix.ui.store.threedimen.model

import com.zalrara.kikaguide.moduleBussiness.theme.model.ThemeThumb

/** A card of the 3D theme store. */
class ThreeDimenThumb(
    cover: String?,
    action: String?,
    packageName: String?,
    downloadUrl: String?,
    key: String?,
    name: String?,
    isLeft: Boolean
) : ThemeThumb(cover, action, packageName, downloadUrl, key, name, isLeft)
