/*
 * Holds a page category as a Britenix type plus an optional title and key.
 */
package app.britenix

data class BritenixPageCategory(
    val britenixType: BritenixType,
    val title: String?,
    val key: String?
)
