package common

/** Values the super-theme pages put in their events. */
object TrackConstants {
    /** "open_type" of the super-theme pop-up and try-out events: opened by the user's tap. */
    const val DEFAULT_OPEN_TYPE = OPEN_BY_CLICK
}
