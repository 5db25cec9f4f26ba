/*
 * Singleton callback with no side effect whose invoke always returns true.
 */
package imagepicker

internal object TrueLambda : Function0<Boolean> {
    override fun invoke(): Boolean {
        return true
    }
}
