/*
 * Downloads the background and element images concurrently and returns a new BoxElements pointing
 * at the local copies.
 */
package wallpaper.download

import android.content.Context
import android.net.Uri
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.Element
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 下载 BoxElements 中的图片
 */
suspend fun BoxElements.downloadBox(context: Context): BoxElements = coroutineScope {
    val defDownload = async { downloadFile(bgUrl, context) }
    val boxElements = elements
    // All downloads start before any await, and awaiting by index keeps results in element order.
    val downloads = boxElements.map { element ->
        async { downloadFile(element.url, context) }
    }
    // A failed background leaves bgPath empty; it holds a plain file path, not a URI.
    var bgPath = defDownload.await()?.toString().orEmpty()
    val newElements = ArrayList<Element>(boxElements.size)
    boxElements.forEachIndexed { index, boxElement ->
        val element = downloads[index].await()
        // Failed elements are dropped, so three inputs with one failure yield two.
        if (element != null) {
            val filePath = Uri.fromFile(element).toString()
            newElements.add(Element(filePath, boxElement.density, boxElement.shape))
        }
    }
    BoxElements(bgColor, bgPath, newElements)
}
