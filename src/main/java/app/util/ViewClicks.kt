package app.util

import android.view.View
import app.utils.DebouncedClickListener

/** Sets a click action on the view that ignores repeated taps. */
fun View.click(action: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(action))
}
