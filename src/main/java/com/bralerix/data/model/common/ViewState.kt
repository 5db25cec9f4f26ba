/*
 * Pairs an integer state code with optional data of any type; the nested annotation holds the
 * codes 1 to 4.
 */
package com.bralerix.data.model.common

/**
 * ViewState
 */
data class ViewState<T>(
    val state: Int,
    val date: T?
) {
    /**
     * Source retention means the annotation is discarded at compile time.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class State {
        companion object {
            const val STATE_LOADING = 1
            const val STATE_SUCCESS = 2
            const val STATE_ERROR = 3
            const val STATE_NO_DATE = 4
        }
    }
}
