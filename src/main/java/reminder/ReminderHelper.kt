package reminder

/** A reminder posted to fire later (as [app.splash2.ActionRunnable] kind 5); [Callback.onRun] fires it. */
class ReminderHelper(val reminder: Runnable) {

    object Callback {
        @JvmStatic
        fun onRun(helper: ReminderHelper) = helper.reminder.run()
    }
}
