/*
 * Wraps a function as a LiveData observer that forwards each value to it; two wrappers around the
 * same function are equal and hash alike, so observer identity follows the wrapped function.
 */
package com.bralerix.ui.themes.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ThemeDetailObserver<T>(
    private val `function`: (T) -> Unit
) : Observer<T>, FunctionAdapter {
        override fun equals(other: Any?): Boolean {
            return if ((other is Observer<*>) && (other is FunctionAdapter)) {
                (this.`function` == other.getFunctionDelegate())
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return `function`.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> {
            return `function`
        }

        override fun onChanged(value: T) {
            `function`(value)
        }
    }
