/*
 * Lets a one-argument function act as an Observer, forwarding each changed value to it. Equality
 * compares the wrapped function with the other adapter's delegate, so two wrappers of one function
 * match.
 */
package com.bralerix.ui.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter for a [Function1] to a [Observer].
 */
class ObserverFunctionWrapper(private val function: Function1<Any?, *>) :
    Observer<Any?>, FunctionAdapter {
        /**
         * Accepts only an Observer that is also a FunctionAdapter, and hashCode below hashes the
         * same function so equal wrappers share a hash.
         */
        override fun equals(other: Any?): Boolean {
            return (other is Observer<*> && other is FunctionAdapter) && function == other.functionDelegate
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }
    }
