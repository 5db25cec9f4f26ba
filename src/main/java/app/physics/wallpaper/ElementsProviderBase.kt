/*
 * Base class holding one nullable ElementsListener slot for subclasses.
 */
package app.physics.wallpaper

abstract class ElementsProviderBase {

    var listener: ElementsListener? = null
}
