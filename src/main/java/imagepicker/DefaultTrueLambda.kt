/*
 * Singleton no-argument callback with no side effect that always returns true.
 */
package imagepicker

internal object DefaultTrueLambda : Function0<Boolean> {
    override fun invoke(): Boolean {
        return true
    }
}
