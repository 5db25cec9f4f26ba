package themedownload

import android.graphics.Color
import com.bralerix.ui.themes.download.ThemeDownloadActivity
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/** Fades the toolbar in the header colour (red, green, blue) as the header collapses. */
class AppBarOffsetListener(
    private val activity: ThemeDownloadActivity,
    private val red: Int,
    private val green: Int,
    private val blue: Int
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val fraction = if (range == 0) 0f else abs(verticalOffset).toFloat() / range
        activity.binding.toolBar.setBackgroundColor(Color.argb((fraction * 255).toInt(), red, green, blue))
    }
}
