package app.action

/** An action posted to run later (as [app.dispatch.TaskRunnable]'s last kind); [perform] runs it. */
class PendingAction(val action: Runnable) {

    companion object {
        @JvmStatic
        fun perform(pending: PendingAction) = pending.action.run()
    }
}
