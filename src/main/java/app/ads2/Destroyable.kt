/*
 * Declares a contract whose implementers provide one no-argument method returning Unit.
 */
package app.ads2

interface Destroyable {

    fun destroy()

}
