/*
 * Declares a read-only integer property for implementers to supply.
 */
package provider

interface NumberProvider {
    val number: Int
}
