/*
 * Sends a picked font color to the view model, then reapplies the theme's key border style before
 * setting the font-color change flag.
 */
package diy.preview

import androidx.annotation.ColorInt
import com.quaberia.diy.theme.preview.layout.DiyFontColorLayout

class FontColorListener(private val host: DiyPreviewFragment) :
    DiyFontColorLayout.OnColorChangeListener {
    override fun onColorChanged(@ColorInt color: Int) {
        host.viewModel.updateFontColor(color)
        // The theme is read after updateFontColor, so the restyle below acts on the theme as that
        // call left it.
        val viewModel = host.viewModel
        val theme = viewModel.customTheme
        // Re-applies the current border values before restyling the keys.
        theme.keyBorderOpacity = theme.keyBorderOpacity
        theme.dividerColor = theme.dividerColor
        theme.setKeyBorderStyle(theme.keyBorderStyle, viewModel.customTheme.buttonInfo)
        viewModel.fontColorChanged.value = true
    }
}
