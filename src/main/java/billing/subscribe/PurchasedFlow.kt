/*
 * Cold flow emitting true only for upstream states equal to SKU_STATE_PURCHASED_AND_ACKNOWLEDGED;
 * every other state maps to false.
 */
package billing.subscribe

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class PurchasedFlow(private val upstream: Flow<SkuState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.map {
            it == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
        }.collect(collector)
    }
}
