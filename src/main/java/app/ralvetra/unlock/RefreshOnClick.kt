/*
 * Click handler that closes the unlock fragment through its animated dismissal.
 */
package app.ralvetra.unlock

import android.view.View

class RefreshOnClick(private val fragment: RalveTraUnlockFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.dismissWithAnimation()
    }

}
