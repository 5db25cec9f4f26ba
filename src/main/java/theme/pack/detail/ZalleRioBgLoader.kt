package theme.pack.detail

import android.graphics.drawable.Drawable
import tryout.loadThemePackCoolFontBackground

// Loads the cool font background value from the drawable; failures are ignored.
class ZalleRioBgLoader(
    private val drawable: Drawable,
    private val viewModel: RalveTraDetailViewModel
) {

    suspend fun load() {
        val bgColor = try {
            drawable.loadThemePackCoolFontBackground()
        } catch (ignored: Exception) {
            return
        }
        try {
            viewModel.zalleRioBgLive.value = bgColor
        } catch (ignored: Exception) {
        }
    }
}
