// Stand-in for AndroidX Core KTX (androidx.core:core-ktx): Canvas.withSave.
package androidx.core.graphics

import android.graphics.Canvas

inline fun Canvas.withSave(block: Canvas.() -> Unit) {
    val count = save()
    try {
        block()
    } finally {
        restoreToCount(count)
    }
}
