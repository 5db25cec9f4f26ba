package app.log

/** Switch for the app's debug logging (off in the shipped app). */
object LogConfig {
    const val DEBUG = false
}
