/*
 * Installs a debounced listener that wraps the given lambda on this view.
 */
package app.utils

import android.view.View

fun View.setDebouncedClickListener(onClick: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(onClick))
}
