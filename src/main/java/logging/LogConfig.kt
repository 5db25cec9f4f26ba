package logging

/** Log switch and tag of the ad loading messages. */
object LogConfig {
    @JvmField
    var enabled = false

    @JvmField
    var tag = "AdPack"
}
