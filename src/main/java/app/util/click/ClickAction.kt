package app.util.click

/** Runs a click's work; a failure in it is logged instead of ending the app. */
inline fun clickAction(action: () -> Unit) {
    try {
        action()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
