/*
 * Wraps a plain function as a LiveData observer and passes each changed value straight to it.
 */
package com.bralerix.ui.themes.detail.style2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Two wrappers count as equal when they wrap equal functions, even if they are different
        // objects.
        return if (other is Observer<*> && other is FunctionAdapter) this.function == other.functionDelegate else false
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hashes the wrapped function, which keeps the hash in step with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
