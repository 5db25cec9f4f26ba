/*
 * Forwards each observed value to the wrapped function and exposes that function as its delegate,
 * which equality and hashing use.
 */
package com.bralerix.ui.themes.group.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to an [Observer]; wrappers around the same function are equal.
 */
class FunctionObserverWrapper(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that also implements FunctionAdapter with an equal delegate matches, not
        // only this class.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the delegate, so wrappers that are equal by delegate share a hash code.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
