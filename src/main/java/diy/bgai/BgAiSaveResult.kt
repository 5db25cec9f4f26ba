/*
 * Pairs a saved DiyBgAiItem with its hasShowPreview flag.
 */
package diy.bgai

import com.quaberia.diy.theme.ai.data.DiyBgAiItem

data class BgAiSaveResult(
    val item: DiyBgAiItem,
    val hasShowPreview: Boolean
)
