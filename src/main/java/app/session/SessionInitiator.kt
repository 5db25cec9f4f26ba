/*
 * Starts a session once at construction, and again when an activity resumes after the app has been
 * paused longer than the session timeout. The lifecycle callbacks record the time of each pause
 * and compare against it on the next resume. initiateSession advances the count in the shared
 * SessionState, picks an id, and stores the new SessionInfo there. It then uploads that
 * SessionInfo from a coroutine on the background context. Timeout checks happen only once
 * lifecycleCallbacks is registered with the Application.
 */
package app.session

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.SessionGate

class SessionInitiator(
    private val timeSource: TimeSource,
    private val backgroundContext: CoroutineContext,
    private val sessionUploader: SessionUploader,
    private val sessionGate: SessionGate,
    private val sessionState: SessionState
) {
    /**
     * Declared before init, so it already holds the construction time when the first session
     * starts; a resume before any pause measures from that time.
     */
    private var backgroundedAt: Duration = timeSource.currentTimeMillis()

    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            // This is the pause-to-resume gap, so moving between activities gives a short gap that
            // stays under the timeout.
            val backgroundDuration = timeSource.currentTimeMillis() - backgroundedAt
            // The first valid configured timeout wins, otherwise 30 minutes
            val sessionTimeout = sessionGate.primarySettings.sessionTimeout()
                ?.takeIf { sessionGate.isValidTimeout(it) }
                ?: sessionGate.fallbackSettings.sessionTimeout()
                    ?.takeIf { sessionGate.isValidTimeout(it) }
                ?: 30.toDuration(DurationUnit.MINUTES)
            // The comparison is strict: with a 30-minute timeout, a 31-minute gap starts a session
            // but exactly 30 minutes does not.
            if (backgroundDuration > sessionTimeout) {
                initiateSession()
            }
        }

        override fun onActivityPaused(activity: Activity) {
            backgroundedAt = timeSource.currentTimeMillis()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    init {
        initiateSession()
    }

    private fun initiateSession() {
        // The count is incremented before use, so firstSessionId is chosen only if count was -1
        // beforehand; every other value generates a fresh id.
        val sessionNumber = ++sessionState.count
        val newSessionId = if (sessionNumber == 0) {
            sessionState.firstSessionId
        } else {
            sessionState.generateSessionId()
        }
        val sessionInfo = SessionInfo(
            sessionId = newSessionId,
            firstSessionId = sessionState.firstSessionId,
            sessionNumber = sessionNumber,
            sessionStartTime = sessionState.timeSource.elapsedRealtime()
        )
        sessionState.session = sessionInfo
        // A new scope is created for every upload, so the upload runs off the caller's thread and
        // initiateSession returns without waiting.
        CoroutineScope(backgroundContext).launch {
            sessionUploader.onSessionInitiated(sessionInfo)
        }
    }
}
