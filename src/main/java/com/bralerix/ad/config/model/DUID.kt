/*
 * Supplies a stored device id, generating a dash-free random UUID when none exists.
 */
package com.bralerix.ad.config.model

import prefs.DauPrefs
import java.util.UUID
import util.PrefUtils

object DUID {
  var deviceId = ""
    get() {
      field = DauPrefs.getString(KEY_DEVICE_ID, "")
      if (field.isEmpty()) {
        // Assigning the property runs the setter, which saves the new id and sets field before it
        // is returned.
        deviceId = UUID.randomUUID().toString().replace("-", "")
      }
      return field
    }
    set(value) {
      field = value
      PrefUtils.putString(KEY_DEVICE_ID, value)
    }

  private const val KEY_DEVICE_ID = "duid"
}
