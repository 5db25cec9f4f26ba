/*
 * Groups storage and camera permission arrays, each built on first .value read.
 */
package diy.theme

import android.Manifest

object DiyPermissions {
    /**
     * Mode NONE has no locking, so parallel first reads may each build an array.
     */
    val readStoragePermissions = lazy(mode = LazyThreadSafetyMode.NONE) {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    val writeStoragePermissions = lazy(mode = LazyThreadSafetyMode.NONE) {
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    val cameraPermissions = lazy(mode = LazyThreadSafetyMode.NONE) {
        arrayOf(Manifest.permission.CAMERA)
    }
}
