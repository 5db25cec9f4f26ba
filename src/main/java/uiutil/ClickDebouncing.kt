package uiutil

import android.view.View
import app.utils.setDebouncedClickListener

/** A click listener that ignores repeated clicks within a second. */
fun View.setOnClickDebouncing(action: (View) -> Unit) = setDebouncedClickListener(action)
