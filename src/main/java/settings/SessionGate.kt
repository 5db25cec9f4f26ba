package settings

import kotlin.time.Duration

/** The session timeout settings: the remote ones first, then the local ones. */
class SessionGate(val primarySettings: SessionSettings, val fallbackSettings: SessionSettings) {

    /** One source of settings; null when it has no timeout. */
    interface SessionSettings {
        fun sessionTimeout(): Duration?
    }

    fun isValidTimeout(timeout: Duration): Boolean = timeout.isPositive() && timeout.isFinite()
}
