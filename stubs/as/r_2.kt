/*
 * Stand-in for the Kotlin standard library's collection helpers under the R8 names the code uses
 * (`as`.r_2.U = firstOrNull).
 */
package `as`

object r_2 {
    @JvmStatic
    fun U(list: List<*>): Any? = list.firstOrNull()
}
