package app.agent

import android.util.Log

// Ad-layer log lines, built only while the AgentCore log switch is on.

inline fun lazyLogV(message: () -> String) {
    if (AgentCore.crashReportEnabled) Log.v(AgentCore.logTag, message())
}

inline fun lazyLogD(message: () -> String) {
    if (AgentCore.crashReportEnabled) Log.d(AgentCore.logTag, message())
}

inline fun lazyLogI(message: () -> String) {
    if (AgentCore.crashReportEnabled) Log.i(AgentCore.logTag, message())
}

inline fun lazyLogW(message: () -> String) {
    if (AgentCore.crashReportEnabled) Log.w(AgentCore.logTag, message())
}
