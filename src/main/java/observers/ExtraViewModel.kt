package observers

import android.graphics.drawable.Drawable
import com.bralerix.tortaren.DiyThemeSaveActivity

/** Key background of the DIY save page's preview, one copy per key. */
class ExtraViewModel(private val activity: DiyThemeSaveActivity) : (Drawable) -> Unit {
    override fun invoke(value: Drawable) {
        activity.previewViews(7).forEach { it.background = value.copy() }
    }
}

internal fun Drawable.copy(): Drawable = constantState?.newDrawable()?.mutate() ?: this
