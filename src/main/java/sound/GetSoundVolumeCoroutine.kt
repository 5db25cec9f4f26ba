/*
 * Reads the stored volume from the settings service, turns -1 into 0.5, and returns 0.0 when the
 * lookup or cast throws.
 */
package sound

import app.startup.AppSettings
import service.ServiceManager
import service.ServiceType

suspend fun GetSoundVolumeCoroutine(): Float {
    var volume = 0.0f
    try {
        volume =
            (ServiceManager.getService(ServiceType.SERVICE_SETTING) as AppSettings).volume
        // -1 falls back to half volume
        if (volume == -1.0f) {
            volume = 0.5f
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return volume
}
