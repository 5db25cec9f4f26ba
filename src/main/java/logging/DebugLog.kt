package logging

/** Whether debug logs are written. */
object DebugLog {
    @JvmField
    var enabled = false
}
