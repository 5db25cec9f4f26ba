package subscribe

import kotlinx.coroutines.flow.Flow

/** One flow that is true while any of [flows] last emitted true. */
fun combineIncludeAllTrue(vararg flows: Flow<Boolean>): Flow<Boolean> = AllTrueFlow(arrayOf(*flows))
