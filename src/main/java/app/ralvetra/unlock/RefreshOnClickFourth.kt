/*
 * Click handler that closes the unlock fragment with its animated dismissal.
 */
package app.ralvetra.unlock

import android.view.View

class RefreshOnClickFourth(private val mStart: RalveTraUnlockFragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        mStart.dismissWithAnimation()
    }
}
