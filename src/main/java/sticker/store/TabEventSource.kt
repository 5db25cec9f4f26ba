/*
 * Accepts a TabCallback through registerCallback; implementations decide when to call it.
 */
package sticker.store

interface TabEventSource {
    fun registerCallback(callback: TabCallback)

}
