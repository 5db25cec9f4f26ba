/*
 * Immutable list entry holding one text shown as a preview letter.
 */
package zallerio

import com.bralerix.data.model.Item

data class PreviewLetterItem(val text: String) : Item {
    override fun toString(): String = "ZalleRioPreviewLetter(text=$text)"
}
