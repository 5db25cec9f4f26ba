/*
 * Downloads a sound's zip, unpacks it into the sound's folder on the IO dispatcher, deletes the
 * zip, then saves the sound through SoundManager. A failed stage or a full success each ends by
 * posting the name with a result flag to viewModel.downloadEvent and clearing
 * viewModel.downloading.
 */
package app.diy.sound

import util.FileUtils as DiyFileHelper
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound
import zip.ZipUtils
import util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import diy.theme2.ResDownloader
import app.sound4.SoundManager
import java.io.File

class DownloadSoundItemCoroutine(
    private val sound: Sound,
    private val viewModel: DiySoundViewModel
) {

    suspend fun run() {
        val name = sound.name
        val soundZipFile = File(SoundManager.getInstance().getZipPath(sound))
        // The download is keyed by viewModel.selectedName, not by the sound; a false result
        // returns before any folder is touched.
        val downloadFile = ResDownloader.downloadFile(viewModel.selectedName, soundZipFile)
        if (!downloadFile) {
            viewModel.downloadEvent.value = name to false
            viewModel.downloading = false
            return
        }

        val unZipRet = withContext(Dispatchers.IO) {
            try {
                val zipFile = File(SoundManager.getInstance().getZipPath(sound))
                val folder = File(SoundManager.getInstance().getSoundDir(sound))
                // An existing folder is deleted first so files from an earlier install don't mix
                // with the new contents.
                if (folder.exists()) {
                    DiyFileHelper.delete(folder)
                }
                folder.mkdir()
                ZipUtils.unzip(zipFile, folder.absolutePath)
                if (zipFile.exists()) {
                    DiyFileHelper.delete(zipFile)
                }
                true
            } catch (_: Exception) {
                false
            }
        }
        if (!unZipRet) {
            viewModel.downloadEvent.value = name to false
            viewModel.downloading = false
            return
        }

        withContext(Dispatchers.Default) {
            SoundManager.getInstance().saveSound(sound)
            ZipUtils.isValidZip(SoundManager.getInstance().getZipPath(sound))
        }

        // Success is posted only after saveSound has returned.
        viewModel.downloadEvent.value = name to true
        viewModel.downloading = false
    }
}
