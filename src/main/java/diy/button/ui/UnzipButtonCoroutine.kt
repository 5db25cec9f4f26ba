/*
 * Unpacks the item's key-named zip from the button directory into a folder of the same name,
 * replacing any older folder, then deletes the archive.
 */
package diy.button.ui

import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import util.FileUtils
import zip.ZipUtils
import java.io.File

class UnzipButtonCoroutine(
    val mViewModel: DiyButtonViewModel,
    val mItem: DiyButtonItem,
) {
    fun unzip(): Boolean {
        try {
            val zipFile = File(mViewModel.getButtonDir(), "${mItem.key}.zip")
            val targetDir =
                File(zipFile.parentFile, mItem.key)
            if (targetDir.exists()) {
                FileUtils.delete(targetDir)
            }
            targetDir.mkdir()
            ZipUtils.unzip(zipFile, targetDir.absolutePath)
            if (zipFile.exists()) {
                FileUtils.delete(zipFile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception yields false, and since deletion comes after unzipping, a failed
            // extraction leaves the archive in place.
            return false
        }
        return true
    }
}
