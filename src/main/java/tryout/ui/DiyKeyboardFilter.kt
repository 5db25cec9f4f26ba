/*
 * Predicate usable as a (Multiple) -> Boolean that accepts only TryoutDiyKeyboard instances.
 */
package tryout.ui

import com.bralerix.data.model.Multiple
import com.bralerix.data.model.keyboard.TryoutDiyKeyboard

object DiyKeyboardFilter : Function1<Multiple, Boolean> {
    override fun invoke(multiple: Multiple): Boolean {
        return multiple is TryoutDiyKeyboard
    }
}
