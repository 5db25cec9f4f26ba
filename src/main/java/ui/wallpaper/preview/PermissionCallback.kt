/*
 * Reacts to the rate dialog's outcome: true marks a result as pending, false opens the result
 * activity.
 */
package ui.wallpaper.preview

import app.ui.rate.BooleanCallback

class PermissionCallback(private val fragment: WallpaperDetailPreviewFragment) : BooleanCallback {
    override fun onResult(result: Boolean) {
        if (result) {
            fragment.isResultPending = true
        } else {
            fragment.openResultActivity()
        }
    }
}
