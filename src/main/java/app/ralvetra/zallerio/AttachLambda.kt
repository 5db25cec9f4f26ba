/*
 * Recomputes the detail status. It returns early when there is no resource and runs StatusLambda
 * on the IO dispatcher. It then publishes the code and fires resultTrigger on the caller's
 * context, which must be the main thread because both writes set LiveData.value.
 */
package app.ralvetra.zallerio

import app.util.click.ErrorState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AttachLambda(private val viewModel: ZalleRioDetailViewModel) {
    suspend operator fun invoke() {
        val zalleRio = viewModel.zalleRio ?: return
        val status = withContext(Dispatchers.IO) {
            StatusLambda(zalleRio, viewModel)()
        }
        viewModel.statusData.value = status
        viewModel.resultTrigger.value = ErrorState(Unit)
    }
}
