/*
 * Stand-in for the Kotlin standard library's empty list under the R8 name the code uses (`as`.t_2.a).
 */
package `as`

object t_2 {
    @JvmField
    val a: List<Nothing> = emptyList()
}
