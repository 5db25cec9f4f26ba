/*
 * Keeps one splash ad handler, and preload does nothing until createHandler has set it; a later
 * createHandler call replaces the earlier handler.
 */
package ads.splash

import com.mbridge.msdk.out.MBSplashHandler

class SplashPreloader {
    var splashHandler: MBSplashHandler? = null

    fun createHandler(placementId: String, adUnitId: String) {
        splashHandler = MBSplashHandler(placementId, adUnitId, true, 5)
    }

    fun preload() {
        splashHandler?.preLoad()
    }
}
