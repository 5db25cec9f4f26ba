/*
 * AbstractTask whose start and stop overrides both do nothing.
 */
package app.events

class EmptyCallbacks : AbstractTask() {
    override fun start() {

    }

    override fun stop() {

    }
}
