/*
 * Declares a no-argument callable type whose instances are invoked like functions.
 */
package theme.pack.detail

interface Callback {
    operator fun invoke()
}
