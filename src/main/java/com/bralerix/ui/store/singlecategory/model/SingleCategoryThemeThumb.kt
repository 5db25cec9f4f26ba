package com.bralerix.ui.store.singlecategory.model

import com.zalrara.kikaguide.moduleBussiness.theme.model.ThemeThumb

/** A card of a single category's theme list. */
class SingleCategoryThemeThumb(
    cover: String?,
    action: String?,
    packageName: String?,
    downloadUrl: String?,
    key: String?,
    name: String?,
    isLeft: Boolean
) : ThemeThumb(cover, action, packageName, downloadUrl, key, name, isLeft)
