package vs

import kotlinx.coroutines.CompletableJob

/** The job a loader's work runs under (cancelled with the loader). */
typealias j1_2 = CompletableJob
