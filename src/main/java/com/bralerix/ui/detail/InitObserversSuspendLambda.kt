package com.bralerix.ui.detail

import kotlinx.coroutines.CoroutineScope
import reward.RewardManager

/**
 * Suspend block launched while the activity sets up its observers.
 */
class InitObserversSuspendLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RewardManager.fetchRewardConfig(false)
    }
}
