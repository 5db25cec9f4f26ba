package util

import prefs.SPUtils

/** Stores whether the user is subscribed. */
class SaveStateAction(private val subscribed: Boolean) : () -> Unit {
    override fun invoke() {
        SPUtils.putBoolean(KEY_SUBSCRIBED, subscribed)
    }

    companion object {
        const val KEY_SUBSCRIBED = "is_subscribed"
    }
}
