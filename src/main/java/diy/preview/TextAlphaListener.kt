/*
 * Stores a new text alpha on the custom theme and sets the change flag; unlike
 * ButtonAlphaListener, it neither marks the theme unsaved nor restyles the keys.
 */
package diy.preview

import com.quaberia.diy.theme.preview.layout.DiyButtonAlphaLayout

internal class TextAlphaListener(private val host: DiyPreviewFragment) :
    DiyButtonAlphaLayout.OnAlphaChangeListener {
    override fun onAlphaChanged(textAlpha: Int) {
        val viewModel = host.viewModel
        viewModel.customTheme.textAlpha = textAlpha
        viewModel.textAlphaChanged.value = true
    }
}
