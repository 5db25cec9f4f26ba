package adconfig

/** Log line for the ad config version now in use. */
fun BuildMessage(): String = " AdManager: ad config version: ${ConfigVersion.version}"
