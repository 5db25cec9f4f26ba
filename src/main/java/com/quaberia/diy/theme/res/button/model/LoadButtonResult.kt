/*
 * Reports one button load outcome by item id; info may be null.
 */
package com.quaberia.diy.theme.res.button.model

data class LoadButtonResult(
        val itemId: String,
        val hasSuccess: Boolean,
        val info: ButtonInfo?
)
