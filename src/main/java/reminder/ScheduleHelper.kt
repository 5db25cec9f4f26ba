package reminder

/** A job posted to run later (as [app.splash2.ActionRunnable] kind 4); [Callback.onRun] runs it. */
class ScheduleHelper(val job: Runnable) {

    object Callback {
        @JvmStatic
        fun onRun(helper: ScheduleHelper) = helper.job.run()
    }
}
