/*
 * Defines integer ad format codes under an annotation kept only in source, so it tags Int
 * parameters for tooling and leaves nothing at runtime. The companion also lists the supported
 * subset and maps codes back to names for logs.
 */
package ads.format

@Retention(AnnotationRetention.SOURCE)
annotation class AdFormat {
    companion object {
        const val INTERSTITIAL = 0
        const val REWARDED_VIDEO = 1
        const val APP_OPEN = 2
        const val REWARDED_INTERSTITIAL = 3
        const val NATIVE = 4
        const val NATIVE_INTER = 5

        @AdFormat
        const val BANNER = 6

        /**
         * NATIVE (4) and BANNER (6) are not in this list.
         */
        val supportedFormats: List<Int> =
            listOf<Int>(INTERSTITIAL, REWARDED_VIDEO, APP_OPEN, REWARDED_INTERSTITIAL, NATIVE_INTER)

        fun formatName(@AdFormat format: Int): String {
            return when (format) {
                INTERSTITIAL -> "INTERSTITIAL"
                REWARDED_VIDEO -> "REWARDED_VIDEO"
                APP_OPEN -> "APP_OPEN"
                REWARDED_INTERSTITIAL -> "REWARDED_INTERSTITIAL"
                NATIVE -> "NATIVE"
                NATIVE_INTER -> "NATIVE_INTER"
                BANNER -> "BANNER"
                else -> "Unknown Format"
            }
        }
    }
}
