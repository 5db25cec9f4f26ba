package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Coroutine scope living as long as the application: work that must outlive a screen. */
object AppScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main)
