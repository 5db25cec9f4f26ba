package report

import util.Logger

/** An error kept to be reported later, off the failing call (as [app.splash2.ActionRunnable]'s last kind). */
class ErrorReporter(val error: Throwable) {

    companion object {
        @JvmStatic
        fun onRun(reporter: ErrorReporter) = Logger.logException(reporter.error)
    }
}
