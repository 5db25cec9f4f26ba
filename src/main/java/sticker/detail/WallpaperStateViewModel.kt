/*
 * Holds the apply-screen state for one wallpaper as LiveData for progress, visibility, failure and
 * applied status. Each flag except failed is written only through its own method.
 */
package sticker.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralerix.data.model.wallpaper.Wallpaper

class WallpaperStateViewModel : ViewModel() {
    private val progress = MutableLiveData<Boolean>()
    val progressData: LiveData<Boolean> = progress

    val failed = MutableLiveData<Boolean>()
    val failedData: LiveData<Boolean> = failed

    private val visible = MutableLiveData<Boolean>()
    val visibleData: LiveData<Boolean> = visible

    private val applied = MutableLiveData<Boolean>()
    val appliedData: LiveData<Boolean> = applied

    var wallpaper: Wallpaper? = null

    fun setVisible(isVisible: Boolean) {
        visible.value = isVisible
    }

    /** Shows or hides the waiting-for-reward progress. */
    fun setLoading(loading: Boolean) {
        progress.value = loading
    }

    /** Asks the page to start the unlock flow (reward video). */
    fun requestUnlock() {
        // Unlock uses the same progress flag, so it looks the same as setLoading(true).
        progress.value = true
    }

    fun markApplied() {
        // Only ever set to true; nothing in this class resets it.
        applied.value = true
    }

}
