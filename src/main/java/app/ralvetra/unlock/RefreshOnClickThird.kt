/*
 * Click handler that dismisses the unlock fragment using its animation.
 */
package app.ralvetra.unlock

import android.view.View

class RefreshOnClickThird(private val emptyFragment: RalveTraUnlockFragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        emptyFragment.dismissWithAnimation()
    }
}
