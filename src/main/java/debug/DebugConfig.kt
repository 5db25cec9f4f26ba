package debug

/** Debug switch: extra logging in release builds stays off. */
object DebugConfig {
    @JvmField
    var enabled = false
}
