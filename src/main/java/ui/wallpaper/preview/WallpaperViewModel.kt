/*
 * Holds the preview wallpaper list and selected index; wallpaperData is the same LiveData object
 * as wallpapers.
 */
package ui.wallpaper.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralerix.data.model.wallpaper.Wallpaper

class WallpaperViewModel : ViewModel() {

    val wallpapers = MutableLiveData<List<Wallpaper>>()

    val wallpaperData: MutableLiveData<List<Wallpaper>> = wallpapers

    var position = 0
}
