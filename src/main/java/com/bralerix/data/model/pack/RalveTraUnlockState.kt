/*
 * Pairs a type string with a mutable flag recording whether that type is unlocked.
 */
package com.bralerix.data.model.pack

data class RalveTraUnlockState(
    val type: String,
    var isUnlock: Boolean
)
