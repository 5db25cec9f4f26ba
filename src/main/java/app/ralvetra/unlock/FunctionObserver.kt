/*
 * Adapts a Kotlin function into a LiveData Observer, forwarding each onChanged value to it.
 */
package app.ralvetra.unlock

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters over equal functions compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
