package badge

/** The "new theme" switch from Remote Config; null until the first remote update. */
object NewsBadgeState {
    @JvmStatic
    var newThemeFlag: Boolean? = null

    /** The news entry's red dot is kept on (set where the badge may not be hidden). */
    @JvmField
    var forced: Boolean? = null

    /** The tool bar shows the news (new themes) entry. */
    fun isEnabled(): Boolean = newThemeFlag == true
}
