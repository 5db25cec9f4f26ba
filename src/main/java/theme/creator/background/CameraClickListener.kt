/*
 * Handles taps on the camera card. If camera permission is denied but not permanently, it requests
 * the permission with code 2, first through a rationale dialog when Android asks for one. When the
 * permission is granted or permanently denied, it calls launchImageSource(0) directly.
 */
package theme.creator.background

import android.app.Application
import android.content.DialogInterface
import android.view.View
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.BaseActivity
import permission.PermissionUtils

class CameraClickListener(private val adapter: BackgroundListAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = adapter.fragment
        val activity = fragment.requireActivity()
        view.context.applicationContext as Application
        // if camera permission not granted, request permission from user
        if (PermissionUtils.isDenied(activity, "android.permission.CAMERA")
            && !PermissionUtils.isPermanentlyDenied(activity, "android.permission.CAMERA")) {
            // The rationale dialog is shown only when the activity is a BaseActivity; otherwise
            // this tap does nothing. The dialog's button sends the same code 2 request.
            if (fragment.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                if (activity as? BaseActivity != null) {
                    (activity as? BaseActivity)
                        ?.showRationaleDialog(
                            fragment.getString(
                                R.string.permission_rationale_camera_content,
                                fragment.getString(com.zalrara.modulesystem.R.string.app_name)
                            ),
                            DialogInterface.OnClickListener { _, _ ->
                                fragment.requestPermissions(arrayOf("android.permission.CAMERA"), 2)
                            })
                }
            } else {
                // Code 2 matches the branch in the fragment's onRequestPermissionsResult that
                // opens the camera once permission is granted.
                fragment.requestPermissions(arrayOf("android.permission.CAMERA"), 2)
            }
        } else {
            fragment.launchImageSource(0)
        }
    }
}
