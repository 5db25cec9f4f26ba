/*
 * Forwards each blur value from the blur layout to the host fragment's view model unchanged.
 */
package diy.preview

import com.quaberia.diy.theme.preview.layout.DiyBgBlurLayout

internal class BgBlurListener(private val host: DiyPreviewFragment) :
    DiyBgBlurLayout.OnBlurChangeListener {
    override fun onBlurChanged(value: Float) {
        host.viewModel.updateBlur(value)
    }
}
