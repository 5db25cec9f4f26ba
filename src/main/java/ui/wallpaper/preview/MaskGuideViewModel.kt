package ui.wallpaper.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.click.ErrorState
import com.bralerix.data.model.wallpaper.Wallpaper
import kotlinx.coroutines.launch

/**
 * The tilt guide of a wallpaper preview: shown once over parallax and gravity wallpapers until the
 * phone is turned upright or the guide tapped; then the "find more" bar is offered.
 */
class MaskGuideViewModel : ViewModel() {
    var entryFrom: Int? = null
    var isGuideShowing = false
    var isWaitingForUpright = false
    val guideLiveData = MutableLiveData<ErrorState<Boolean>>()
    val guideVisible: MutableLiveData<ErrorState<Boolean>> get() = guideLiveData
    val tabBarEvent = MutableLiveData<ErrorState<Boolean>>()
    val uprightEvent = MutableLiveData<ErrorState<Boolean>>()
    private var wallpaper: Wallpaper? = null

    fun setWallpaper(value: Wallpaper) {
        wallpaper = value
    }

    fun startCheckMask() {
        val current = wallpaper ?: return
        viewModelScope.launch {
            MaskGuideCoroutine(this@MaskGuideViewModel, current).invoke(this)
            isWaitingForUpright = isGuideShowing
        }
    }

    fun dismissGuide() {
        if (isGuideShowing) guideLiveData.value = ErrorState(false)
        isGuideShowing = false
        isWaitingForUpright = false
        tabBarEvent.value = ErrorState(true)
    }

    fun onUpright() = dismissGuide()

    fun findMore() = dismissGuide()
}

typealias WallpaperPreviewGuidViewModel = MaskGuideViewModel
