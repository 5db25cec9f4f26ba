package adconfig

/** Version of the ad config in use (the local raw config at start, a newer remote one once applied). */
object ConfigVersion {
    @JvmStatic
    var version: Int = 0
}
