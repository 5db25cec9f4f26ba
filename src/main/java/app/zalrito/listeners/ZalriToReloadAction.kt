package app.zalrito.listeners

import com.quaberia.diy.theme.ai.AiChooseStyleActivity

// Reloads the data of the AI style screen.
class ZalriToReloadAction(private val activity: AiChooseStyleActivity) : Function0<Unit> {
    override fun invoke() {
        activity.viewModel.load()
    }
}
