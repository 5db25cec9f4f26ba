package vs

import kotlinx.coroutines.Job

/** A started coroutine (the unlock dialog's reward timeout), cancelled when no longer needed. */
typealias w1_2 = Job
