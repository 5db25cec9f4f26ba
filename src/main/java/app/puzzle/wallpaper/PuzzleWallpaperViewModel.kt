/*
 * Holds the puzzle wallpaper editor's state and runs its jobs in viewModelScope, which cancels
 * them when the model is cleared. Loading a template, saving the picture and loading a picked
 * image each launch a suspend extension. Each extension writes its results into the mutable
 * LiveData fields, and the screen observes the read-only view paired with each field.
 */
package app.puzzle.wallpaper

import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup2.AppContextHolder
import kotlinx.coroutines.launch
import app.puzzle.wallpaper.loadStory as loadStoryTask
import app.puzzle.wallpaper.saveWallpaper as saveWallpaperTask
import app.util.click.ErrorState
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.maker.InsStoryRecord
import com.bralerix.ui.maker.data.InsStoryTemplate
import subscribe.Subscribe2

class PuzzleWallpaperViewModel : ViewModel() {

    /**
     * Set before the loading job starts, so tracking specs built during loading already use this
     * template's title and key.
     */
    var storyTemplate: InsStoryTemplate? = null

    var isStoryReady = false

    /**
     * The story loading job reads this when it builds records, so it should hold the canvas bounds
     * before loadStory is called.
     */
    var canvasRect: RectF = RectF()

    val recordLiveData = MutableLiveData<InsStoryRecord>()
    val recordData: LiveData<InsStoryRecord> = recordLiveData

    val loadingLiveData = MutableLiveData<Boolean>()
    val loadingData: LiveData<Boolean> = loadingLiveData

    val bitmapLiveData = MutableLiveData<ErrorState<Bitmap>>()
    val bitmapData: LiveData<ErrorState<Bitmap>> = bitmapLiveData

    val progressLiveData = MutableLiveData<Int>()
    val progressData: LiveData<Int> = progressLiveData

    val errorLiveData = MutableLiveData<ErrorState<Boolean>>()
    val errorData: LiveData<ErrorState<Boolean>> = errorLiveData

    val uriLiveData = MutableLiveData<Uri>()
    val uriData: LiveData<Uri> = uriLiveData

    var pageName: String = ""

    /**
     * Example: while subscribed, buildTrackSpec(true) sets unlockType to vip and unlockList to ad,
     * and buildTrackSpec(false) leaves unlockType unset. A null template gives an empty title and
     * key.
     */
    fun buildTrackSpec(isExport: Boolean): TrackSpec {
        val spec = TrackSpec()
        spec.type = "puzzle_wallpaper"
        spec.title = storyTemplate?.title ?: ""
        spec.key = storyTemplate?.key ?: ""
        spec.pageName = pageName
        spec.unlockList = UNLOCK_STYLE_AD
        if (isExport) spec.unlockType =
            if (Subscribe2.instance.isSubscribed) UNLOCK_STYLE_VIP else UNLOCK_STYLE_AD
        return spec
    }

    /** Loads the layers of [template] (its thumbnail first). */
    fun loadStory(template: InsStoryTemplate) {
        storyTemplate = template
        viewModelScope.launch { loadStoryTask(template) }
    }

    /** Saves the picture as made; [uriData] then gets its file. */
    fun saveWallpaper(bitmap: Bitmap) {
        viewModelScope.launch { saveWallpaperTask(bitmap) }
    }

    /** A picture was picked for the selected photo slot. */
    fun setPastedImageUri(uri: Uri) {
        viewModelScope.launch { loadCropImage(AppContextHolder.getInstance().context, uri) }
    }

    companion object {
        private const val UNLOCK_STYLE_AD = "ad"
        private const val UNLOCK_STYLE_VIP = "vip"
    }
}
