package core

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Starts [intent] from [context] (in a new task when it is no activity); a missing target is ignored. */
fun startActivitySafely(context: Context?, intent: Intent) {
    context ?: return
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: RuntimeException) {
    }
}
