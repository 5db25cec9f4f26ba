/*
 * Loads a template into recordLiveData in two steps, with loadingLiveData true throughout.
 */
package app.puzzle.wallpaper

import com.bralerix.ui.maker.InsStoryRecord
import com.bralerix.ui.maker.data.InsStoryTemplate

internal suspend fun PuzzleWallpaperViewModel.loadStory(template: InsStoryTemplate) {
    loadingLiveData.value = true

    val thumbUrl = template.thumbUrl
    if (thumbUrl != null) {
        // This runs only when a thumbnail URL exists.
        recordLiveData.value = InsStoryRecord.loadFromThumb(thumbUrl, canvasRect)
    }

    // This runs in every case, so observers always receive the full record last.
    recordLiveData.value = InsStoryRecord.createFrom(template, canvasRect)
    loadingLiveData.value = false
}
