package app.ui.rate

import android.content.Context
import android.content.SharedPreferences

/**
 * The rate dialog as the set-up and wallpaper screens use it: whether it may still be asked,
 * and showing it.
 */
class RateHelper(context: Context) {

    private val rateDialog = RateDialog(context)

    val prefs: SharedPreferences
        get() = rateDialog.prefs

    fun isRateEnabled(): Boolean = rateDialog.shouldPrompt()

    fun showRateDialog(context: Context, callback: BooleanCallback?) = rateDialog.show(context, callback)

    fun showIfNeeded(context: Context, callback: BooleanCallback): Boolean = rateDialog.showIfNeeded(context, callback)
}
