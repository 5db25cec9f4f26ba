package app.util.click

import android.content.Context
import androidx.annotation.RawRes

/** Reads a raw resource as UTF-8 text. */
object RawReader {

    @JvmStatic
    fun read(context: Context, @RawRes id: Int): String =
        context.resources.openRawResource(id).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
