package diy.theme2

import app.startup2.AppContextHolder

/** Package the DIY themes belong to: the app's own. */
object ThemeConstants {
    val value: String
        get() = AppContextHolder.getInstance().context.packageName
}
