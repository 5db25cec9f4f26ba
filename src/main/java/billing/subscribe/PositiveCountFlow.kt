/*
 * Cold flow mapping each upstream count to whether it is above zero, so 0 gives false, 3 gives
 * true and negatives give false.
 */
package billing.subscribe

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class PositiveCountFlow(private val upstream: Flow<Int>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.map {
            it > 0
        }.collect(collector)
    }
}
