package common

/** "open_type" of an event raised by the user's own tap. */
const val OPEN_BY_CLICK = "click"
