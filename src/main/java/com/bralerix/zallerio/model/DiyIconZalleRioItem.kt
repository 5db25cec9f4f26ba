/*
 * Pairs a resource with a mutable selection flag, initially false.
 */
package com.bralerix.zallerio.model

data class DiyIconZalleRioItem(val resource: ZalleRioResouce?) {
    var isSelect = false
}
