package com.bralerix.tortaren.bg

import com.bralerix.tortaren.model.BackgroundGroup

/** The DIY editor's background groups, as the remote config "theme_creator_background" lists them. */
class BackgroundList {
    var backgroundList: List<BackgroundGroup>? = null
}
