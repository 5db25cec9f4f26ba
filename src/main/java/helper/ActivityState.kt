package helper

import android.app.Activity

/** True when there is no activity or it is finishing or destroyed. */
fun Activity?.finishing(): Boolean = this == null || isFinishing || isDestroyed
