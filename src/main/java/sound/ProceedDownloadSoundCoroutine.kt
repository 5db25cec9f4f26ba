/*
 * Records the sound as bought off the main thread, then simulates a download with timed random
 * progress before marking it done.
 */
package sound

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ProceedDownloadSoundCoroutine(viewModel: SoundDetailViewModel) {
    val sound = viewModel.sound
    val soundName = sound?.let {
        // A null or blank name falls back to pkgName; a null sound skips the write.
        if (it.name.isNullOrBlank()) {
            it.pkgName
        } else {
            it.name
        }
    }
    if (soundName != null) {
        withContext(Dispatchers.IO) {
            WriteBoughtSoundsCoroutine(viewModel, soundName)
        }
    }
    viewModel.downloadState = viewModel.stateDownloading
    viewModel.updateApplyState()
    var progress = 0
    for (i in 0 until 3) {
        delay(600)
        // Each step adds 0 to 33 inclusive, so three steps end at 99 at most before the final 100.
        progress = (progress..progress + 33).random()
        viewModel.progressData.value = progress
    }
    viewModel.progressData.value = 100
    viewModel.downloadState = viewModel.stateDone
    viewModel.updateApplyState()
}
