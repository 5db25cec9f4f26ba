package subscribe

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

class AllTrueFlow(val flows: Array<Flow<Boolean>>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits true as soon as any of the combined flows last emitted true
        combineTransform<Boolean, Boolean>(*flows) { array ->
            emit(array.contains(true))
        }.collect(collector)
    }
}
