/*
 * Stores a new key-border opacity on the custom theme and marks it unsaved. It then reapplies the
 * current border style with the theme's button info and sets the opacity change flag.
 */
package diy.preview

import com.quaberia.diy.theme.preview.layout.DiyButtonAlphaLayout

internal class ButtonAlphaListener(private val host: DiyPreviewFragment) :
    DiyButtonAlphaLayout.OnAlphaChangeListener {
    override fun onAlphaChanged(keyBorderOpacity: Int) {
        val viewModel = host.viewModel
        val theme = viewModel.customTheme
        theme.isSaved = false
        theme.keyBorderOpacity = keyBorderOpacity
        theme.setKeyBorderStyle(theme.keyBorderStyle, viewModel.customTheme.buttonInfo)
        viewModel.keyBorderOpacityChanged.value = true
    }
}
