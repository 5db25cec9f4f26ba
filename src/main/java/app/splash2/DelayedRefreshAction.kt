/*
 * Advances splash progress, then posts the redirect check after progressTickDelay times (105 minus
 * progress), e.g. 65 ticks at 40.
 */
package app.splash2

/**
 * Lambda-like action wrapper.
 */
class DelayedRefreshAction(
    val owner: SplashFragment
) : () -> Unit {
    override fun invoke() {
        owner.incrementProgress()
        owner.handler.postDelayed(
            ActionRunnable(owner, 0),
            owner.progressTickDelay * ((100 - owner.progress) + 5).toLong()
        )
    }
}
