package observers

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bralerix.tortaren.DiyThemeSaveActivity
import com.ikeyboard.theme.zombie.skull.R

/** Keyboard background of the DIY save page's preview. */
class WallpaperFragment(private val activity: DiyThemeSaveActivity) : (Drawable) -> Unit {
    override fun invoke(value: Drawable) {
        activity.binding.statusBinding.root.findViewById<ImageView>(R.id.background)?.setImageDrawable(value)
    }
}
