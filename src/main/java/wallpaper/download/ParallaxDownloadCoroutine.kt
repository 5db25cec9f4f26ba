/*
 * Downloads each parallax element image concurrently and rebuilds the Parallax with local paths,
 * keeping each tx and ty.
 */
package wallpaper.download

import android.content.Context
import com.kk.parallax3d.model.Element
import com.kk.parallax3d.model.Parallax
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun Parallax.downloadParallax(context: Context): Parallax = coroutineScope {
    val boxElements = elements
    val downloads = boxElements.map { element ->
        async { downloadFile(element.url, context) }
    }
    val newElements = ArrayList<Element>(boxElements.size)
    boxElements.forEachIndexed { index, boxElement ->
        val element = downloads[index].await()
        // Failed downloads are omitted, so later elements shift down; the stored value is a plain
        // file path, not a URI.
        if (element != null) {
            newElements.add(Element(element.toString(), boxElement.tx, boxElement.ty))
        }
    }
    Parallax(bgColor, newElements)
}
