package subscribe

import kotlinx.coroutines.CoroutineScope

/** Starts the subscribe page of [viewModel]: its cards, plans and the subscribed state. */
class AdRewardController(private val viewModel: SubscribeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.initSubscribe()
    }
}
