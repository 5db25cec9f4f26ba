package badge

/** The "new theme" switch from Remote Config; null until the first remote update. */
object NewsBadgeState {
    @JvmStatic
    var newThemeFlag: Boolean? = null
}
