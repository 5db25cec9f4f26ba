/*
 * Writes the given volume into the settings service with no range check.
 */
package sound

import app.startup.AppSettings
import service.ServiceManager
import service.ServiceType

suspend fun SetKeyboardSoundVolumeCoroutine(cur: Float) {
    (ServiceManager.getService(ServiceType.SERVICE_SETTING) as AppSettings).volume = cur
}
