package com.android.billingclient.api

import android.os.SystemClock
import android.view.View
import java.util.Calendar
import java.util.Date
import androidx.fragment.app.Fragment

/** View helpers of the DIY and detail screens. */
object ViewUtils {
    private var lastClick = 0L

    @JvmStatic
    fun show(view: View) = y_2.K(view)

    @JvmStatic
    fun hide(view: View) = y_2.t(view)

    /** Hides the AI progress header while no picture is being generated. */
    @JvmStatic
    fun refresh(view: View) = y_2.t(view)

    /** Whether a click on [view] is to be dropped: [fragment] gone or a repeated click within half a second. */
    @JvmStatic
    fun cancelLogin(view: View, fragment: Fragment): Boolean {
        val now = SystemClock.elapsedRealtime()
        val repeated = now - lastClick < 500L
        lastClick = now
        return !fragment.isAdded || repeated
    }

    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)

    /** Calendar days from [from] to [to] (0 on the same day, negative when [to] is earlier). */
    @JvmStatic
    fun daysBetween(from: Date, to: Date): Int {
        fun day(date: Date): Long {
            val c = Calendar.getInstance().apply { time = date }
            return Math.floorDiv(c.timeInMillis + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET), 86_400_000L)
        }
        return (day(to) - day(from)).toInt()
    }
}
