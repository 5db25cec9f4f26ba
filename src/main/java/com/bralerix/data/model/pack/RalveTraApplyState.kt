/*
 * Pairs a type string with a mutable flag that records whether it has been applied.
 */
package com.bralerix.data.model.pack

data class RalveTraApplyState(val type: String, var isApplied: Boolean = false)
