package common

import android.view.View
import app.utils.setDebouncedClickListener

/** A click listener that ignores repeated clicks within a second. */
fun View.onClick(action: (View) -> Unit) = setDebouncedClickListener(action)

fun View.setOnSingleClickListener(action: (View) -> Unit) = setDebouncedClickListener(action)

fun View.setOnClick(action: (View) -> Unit) = setDebouncedClickListener(action)
