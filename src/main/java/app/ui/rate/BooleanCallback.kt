/*
 * Single-method callback that hands a Boolean result to its caller.
 */
package app.ui.rate

/**
 * 回调返回一个Boolean
 */
interface BooleanCallback {
    fun onResult(result: Boolean)
}
