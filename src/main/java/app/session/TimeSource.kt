/*
 * Supplies wall-clock time as a Duration and elapsed realtime as a Long.
 */
package app.session

import kotlin.time.Duration

interface TimeSource {
    fun currentTimeMillis(): Duration
    fun elapsedRealtime(): Long
}
