/*
 * Installs a newly loaded story record in the photo maker. When the view is already laid out,
 * every layer is first fitted to the view's width and height. The record's layers then become the
 * maker's stickers, and the view redraws and notifies listeners.
 */
package app.puzzle.wallpaper

import com.bralerix.ui.maker.InsStoryRecord
import com.bralerix.ui.puzzle.create.PuzzleWallpaperActivity

internal class RecordLoadedHandler(
    private val activity: PuzzleWallpaperActivity
) : (InsStoryRecord) -> Unit {

    override fun invoke(record: InsStoryRecord) {
        val photoMaker = activity.binding.photoMaker
        photoMaker.record = record
        if (photoMaker.isLaidOut) {
            photoMaker.record?.records?.forEach {
                it?.fitToView(photoMaker.width, photoMaker.height)
            }
        }
        photoMaker.setStickers(record.records.toMutableList())
        photoMaker.invalidate()
        photoMaker.onUpdate?.invoke()
    }
}
