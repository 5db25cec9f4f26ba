package app.engine

/** How the app was opened this time; every tracked event carries it as "open_type". */
object LaunchInfo {
    var openType: String = ""
}
