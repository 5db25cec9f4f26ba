/*
 * Bundles a list of DiyBgAiItem values into a single Item.
 */
package diy.bgai

import com.quaberia.diy.theme.ai.data.DiyBgAiItem
import com.bralerix.data.model.Item

data class DiyBgAiGroupItem(
    val items: List<DiyBgAiItem>
) : Item
