package util

import android.content.Context
import androidx.annotation.RawRes

/** The text of a raw resource. */
fun Context.read(@RawRes targetRes: Int): String =
    resources.openRawResource(targetRes).bufferedReader().use { it.readText() }
