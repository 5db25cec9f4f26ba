package app.sticker2

import android.view.View

/** Long press on a sticker of [adapter]: its listener previews the image at [url] ([position] in the list). */
class WallpaperFragment(
    private val adapter: StickerAdapter,
    private val url: String?,
    private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = adapter.listener.onStickerLongClick(url, position)
}
