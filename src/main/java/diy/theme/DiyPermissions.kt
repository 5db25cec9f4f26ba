package diy.theme

import android.Manifest

object DiyPermissions {
    val readStoragePermissions by lazy(mode = LazyThreadSafetyMode.NONE) {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    val writeStoragePermissions by lazy(mode = LazyThreadSafetyMode.NONE) {
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    val cameraPermissions by lazy(mode = LazyThreadSafetyMode.NONE) {
        arrayOf(Manifest.permission.CAMERA)
    }
}
