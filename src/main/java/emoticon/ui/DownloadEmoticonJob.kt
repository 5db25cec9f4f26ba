/*
 * Runs a simulated download on the view model. It calls updateState after setting the status to
 * downloading, and again after setting progress to 100 and the status to add.
 */
package emoticon.ui

import kotlinx.coroutines.delay

class DownloadEmoticonJob(private val viewModel: EmoticonContentViewModel) {

    suspend fun downloadEmoticon() {
        viewModel.status = viewModel.STATUS_DOWNLOADING
        viewModel.updateState()
        var count = 0
        var nextProgress = 0
        // Fake progress: three steps, each a random advance of up to 33
        while (true) {
            delay(600L)
            // The range includes both ends, so three steps reach at most 99 before progress is set
            // to 100.
            nextProgress = (nextProgress..nextProgress + 33).random()
            viewModel.progress.value = nextProgress
            if (++count >= 3) break
        }
        viewModel.progress.value = 100
        viewModel.status = viewModel.STATUS_ADD
        viewModel.updateState()
    }
}
