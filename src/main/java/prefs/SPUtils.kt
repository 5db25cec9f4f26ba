package prefs

import android.content.Context

/** The app's shared preferences store; [init] must run before any other call. */
object SPUtils {

    private const val NAME = "sp_utils"

    @JvmStatic
    var context: Context? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        context?.getSharedPreferences(NAME, Context.MODE_PRIVATE)?.edit()?.putBoolean(key, value)?.apply()
    }

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean =
        context?.getSharedPreferences(NAME, Context.MODE_PRIVATE)?.getBoolean(key, defValue) ?: defValue
}
