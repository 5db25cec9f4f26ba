/*
 * Suspend function object that starts a reward config fetch through GalvedexRewardManager and
 * ignores the scope it receives.
 */
package com.bralerix.ui.themes.group.detail

import app.galvedex.GalvedexRewardManager
import kotlinx.coroutines.CoroutineScope

class RalveTraObserversSuspendLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GalvedexRewardManager.fetchRewardConfig(false)
    }
}
