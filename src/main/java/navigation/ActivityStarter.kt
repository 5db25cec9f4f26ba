package navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment

/** Starts the app's screens; a screen that cannot be found is logged instead of crashing the caller. */
object ActivityStarter {
    private const val TAG = "ActivityStarter"

    @JvmStatic
    fun start(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "no activity for $intent", e)
        }
    }

    @JvmStatic
    fun start(fragment: Fragment, intent: Intent) {
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "no activity for $intent", e)
        }
    }

    @JvmStatic
    fun startFromFragment(fragment: Fragment, intent: Intent) {
        start(fragment, intent)
    }
}
