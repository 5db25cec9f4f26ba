/*
 * Wraps a value so getContentIfNotHandled returns it once, then null.
 */
package app.utils

/**
 * 用于处理由观察者消费的ViewModel一次性事件的包装类/值
 */
class ConsumableEvent<out T> (val content: T){
    var handled = false

    fun getContentIfNotHandled(): T?{
        return if(handled)
            null
        else {
            handled = true
            content
        }
    }
}
