/*
 * Runs an image selection flow from a fragment: a permission request leads either to the system
 * content picker or to the camera, and whichever image comes back is sent to a crop screen. All
 * four result launchers are registered while the object is constructed, so it must be created
 * before the fragment starts, as the androidx result API requires. The camera path shares
 * cameraUri between launchCamera and the camera callback, and only a successful crop reaches
 * listener.
 */
package imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.crop.ImageCropActivity
import launcher.ActivityLauncher
import util.FileUtils
import java.io.File

class ImagePicker constructor(val compatFragment: Fragment) {
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        compatFragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result: Map<String, Boolean> ->
            var isAllPermissionsGranted = true
            // Combines every grant with "and", so one denial shows the settings dialog; for
            // example {A=true, B=false} gives false, while an empty result map leaves the flag
            // true and opens the picker.
            for (key in result.keys) {
                val isGrant = result[key] == true
                isAllPermissionsGranted =
                    isAllPermissionsGranted and isGrant
            }
            if (isAllPermissionsGranted) {
                albumLauncher.launch("image/*")
            } else {
                SettingsGuideDialog(compatFragment.getString(R.string.storage_permissions_denied_tip))
                    .show(
                        compatFragment.getChildFragmentManager(),
                        "permissions"
                    )
            }
        }

    private val cropLauncher: ActivityResultLauncher<Intent> =
        compatFragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK is forwarded; the URI is read from the returned intent's data,
                // and if no listener is set the result is dropped.
                val data = result.data
                val uri = if (data != null) data.data else null
                listener?.onResult(uri!!)
            }
        }

    val albumLauncher: ActivityResultLauncher<String> = compatFragment.registerForActivityResult(
        ActivityResultContracts.GetContent(),
        ActivityResultCallback<Uri> { uri: Uri? ->
            if (uri != null) {
                launchCrop(uri)
            }
        })

    var cameraUri: Uri? = null
    private val cameraLauncher: ActivityResultLauncher<Intent> =
        compatFragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }
            // When cameraUri is null, this falls back to the same camera directory and camera.jpg
            // name that launchCamera writes to.
            launchCrop(
                cameraUri ?: Uri.fromFile(
                    File(FileUtils.getDir(compatFragment.requireActivity(), "camera"), "camera.jpg")
                )
            )
        }
    val galleryPermissionLauncher: ActivityResultLauncher<Array<String>> =
        compatFragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { res: Map<String, Boolean> ->
            var checkGalleryPermission = true
            // Uses the same all-granted check as permissionLauncher, but success opens the camera
            // instead of the picker, and the dialog is shown under the tag "settings".
            for (key in res.keys) {
                val isGrant = res[key] == true
                checkGalleryPermission =
                    checkGalleryPermission and isGrant
            }
            if (checkGalleryPermission) {
                launchCamera()
            } else {
                SettingsGuideDialog(compatFragment.getString(R.string.storage_permissions_denied_tip))
                    .show(compatFragment.getChildFragmentManager(), "settings")
            }
        }
    var initialized: Boolean = false

    /**
     * Property initializers and this block run in declaration order, so initialized becomes true
     * only after all four launchers are registered.
     */
    init {
        this.initialized = true
    }

    fun launchCamera() {
        val activity = this.compatFragment.requireActivity()
        val cameraPath = FileUtils.getDir(activity, "camera")
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val cameraFile = File(cameraPath, "camera.jpg")
        var fileUri: Uri
        // From API 24, a FileProvider content URI is used because passing a file URI to another
        // app throws there; if getUriForFile fails, the plain file URI is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                fileUri = FileProvider.getUriForFile(
                    activity,
                    "com.ikeyboard.theme.zombie.skull.provider.files", cameraFile
                )
            } catch (e: Exception) {
                fileUri = Uri.fromFile(cameraFile)
            }
        } else {
            fileUri = Uri.fromFile(cameraFile)
        }

        // Stored so the camera callback can pass the same URI to the crop screen.
        this.cameraUri = fileUri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        ActivityLauncher.launch(cameraLauncher, intent)
    }

    fun launchCrop(uri: Uri) {
        val activity = this.compatFragment.requireActivity()
        val intent = ImageCropActivity.newIntent(activity, uri, 1.36f)
        this.cropLauncher.launch(intent)
    }

    fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any?): String {
        return compatFragment.getString(id, *formatArgs)
    }

    interface ResultListener {
        fun onResult(uri: Uri?)
    }

    var listener: ResultListener? = null
}
