/*
 * Holds the state of a wallpaper detail preview: the current wallpaper plus LiveData for content,
 * wallpaper, lock state, loading and empty flags, each exposed read-only beside its mutable twin.
 * fetchWallpaper launches InitializeCoroutine, which stores the fetched wallpaper, calls
 * updateLockState and download, and sets the flags; retry repeats that with the stored wallpaper.
 * The report methods build a TrackSpec from the wallpaper LiveData and the given extras and pass
 * it to a_2.i under different event names.
 */
package ui.wallpaper.preview

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import androidx.constraintlayout.core.motion.a_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup2.AppContextHolder
import com.kk.wallpaper.pack.WallpaperContent
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.WallpaperResContent
import com.bralerix.data.model.wallpaper.isLocked
import com.bralerix.plugin.track.TrackSpec
import sensor.SensorSupport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import subscribe.Subscribe2
import track.TrackSpecUtils
import wallpaper.download.downloadBox
import wallpaper.download.downloadParallax
import wallpaper.download.downloadFile

class WallpaperDetailPreviewViewModel : ViewModel() {
    var wallpaper: Wallpaper? = null
    val _contentLiveData: MutableLiveData<WallpaperContent> =
        MutableLiveData<WallpaperContent>()
    val contentLiveData: LiveData<WallpaperContent> = _contentLiveData
    val _wallpaperLiveData: MutableLiveData<Wallpaper> = MutableLiveData<Wallpaper>()
    val wallpaperLiveData: LiveData<Wallpaper> = _wallpaperLiveData
    /**
     * Lock state is 2 while the wallpaper stays locked and 1 once unlocked; it is null until
     * updateLockState or setUnlock writes it.
     */
    val _lockStateLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    val lockStateLiveData: LiveData<Int> = _lockStateLiveData
    val _loadingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = _loadingLiveData
    val _emptyLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val emptyLiveData: LiveData<Boolean> = _emptyLiveData

    /**
     * Picks one kind of content in priority order: video, then gravity image, then parallax only
     * with a gyroscope, then plain image. The first non-null field returns at once, so a resource
     * with both a video and an image URL yields only the video URI. Without an app context an
     * empty WallpaperContent comes back.
     */
    internal suspend fun download(content: WallpaperResContent): WallpaperContent {
        val context: Context = AppContextHolder.instance.context ?: return WallpaperContent()
        content.videoUrl?.let { url ->
            val file = downloadFile(url, context)
            // A failed download gives a null file and still returns here with a null video URI, so
            // no later content kind is tried.
            return WallpaperContent(videoUri = if (file == null) null else Uri.fromFile(file))
        }
        content.gravityImage?.let { gravityImage ->
            val gravityContent =
                withContext(Dispatchers.IO) { gravityImage.downloadBox(context) }
            return WallpaperContent(gravityContent = gravityContent)
        }
        content.parallax?.let { parallax ->
            // gyroscope support is looked up once and cached
            var hasGyroscope = true
            val cached = SensorSupport.gyroscopeSupported
            if (cached != null) {
                hasGyroscope = cached
            } else {
                val systemService = context.getSystemService("sensor")
                // A missing sensor service and a sensor list with no gyroscope both count as
                // unsupported, and that result is cached too.
                if (systemService == null ||
                    (systemService as SensorManager).getSensorList(Sensor.TYPE_ALL)
                        .none { it.type == Sensor.TYPE_GYROSCOPE }
                ) {
                    hasGyroscope = false
                }
                SensorSupport.gyroscopeSupported = hasGyroscope
            }
            // Without a gyroscope the parallax is skipped and execution falls through to the image
            // URL.
            if (hasGyroscope) {
                val parallaxContent =
                    withContext(Dispatchers.IO) { parallax.downloadParallax(context) }
                return WallpaperContent(parallaxContent = parallaxContent)
            }
        }
        // Null when there is no image URL or the download fails, giving a WallpaperContent whose
        // image URI is null.
        val imageUri = content.imageUrl?.let { url ->
            val file = downloadFile(url, context)
            if (file == null) null else Uri.fromFile(file)
        }
        return WallpaperContent(imageUri = imageUri)
    }

    /**
     * Reads the wallpaper from the LiveData, not the wallpaper field; with no wallpaper, title and
     * key become "0", rs_type is empty and costCnt stays unset.
     */
    fun createTrackSpec(extras: Bundle): TrackSpec {
        val trackSpec = TrackSpec()
        val wallpaper: Wallpaper? = _wallpaperLiveData.getValue()
        trackSpec.pageName = extras.getString("page_name", "") ?: ""
        trackSpec.type = "wallpaper"
        trackSpec.title = wallpaper?.title ?: "0"
        trackSpec.key = wallpaper?.key ?: "0"
        trackSpec.unlockList = TrackSpecUtils.getLockTypeLabel(wallpaper?.lock)
        trackSpec.unlockType = TrackSpecUtils.getLockTypeLabelFallback(wallpaper?.lock)
        var isCharge: Boolean = false
        // costCnt is set to 1 only when the lock type is 1; any other type leaves it untouched.
        if (wallpaper != null) {
            isCharge = wallpaper.lock?.type == 1
        }
        if (isCharge) {
            trackSpec.costCnt = 1
        }
        // Default target, which reportDetailPage replaces when the extras carry one.
        trackSpec.target = "0"
        trackSpec.putExtra("rs_type", wallpaper?.reportResType ?: "")
        trackSpec.putExtra("show_type", "click")
        return trackSpec
    }

    fun reportDetailPage(extras: Bundle?, fromPage: String) {
        extras ?: return
        val trackSpec = createTrackSpec(extras)
        // A target in the extras, such as the one WallpaperResultListener writes into the
        // arguments, overrides the default "0".
        extras.getString("target")?.let { trackSpec.target = it }
        a_2.i("getContext()", trackSpec, "rs_detail_page", fromPage)
    }

    fun reportFindMore(extras: Bundle?, fromPage: String) {
        extras ?: return
        a_2.i("getContext()", createTrackSpec(extras), "find_more", fromPage)
    }

    fun reportUnlockPopup(extras: Bundle?, fromPage: String) {
        extras ?: return
        a_2.i("getContext()", createTrackSpec(extras), "rs_unlock_popup", fromPage)
    }

    fun fetchWallpaper(wallpaper: Wallpaper) {
        // Each call launches a separate coroutine in viewModelScope, which is cancelled when the
        // view model is cleared.
        viewModelScope.launch(block = InitializeCoroutine(this, wallpaper))
    }

    fun retry() {
        // Prefers the last fetched wallpaper, then the LiveData value; with neither, nothing is
        // fetched.
        val wp = wallpaper ?: _wallpaperLiveData.value ?: return
        fetchWallpaper(wp)
    }

    fun setUnlock() {
        // The state change needs a stored wallpaper, but lock state is forced to 1 even when
        // wallpaper is null.
        wallpaper?.state?.unlockedType = 1
        _lockStateLiveData.value = 1
    }

    fun updateLockState() {
        val wp = wallpaper ?: return
        // Only the first computed value sticks: once lock state holds a value, later calls leave
        // it alone, while setUnlock can still overwrite it.
        if (_lockStateLiveData.value == null) {
            // 2 while the wallpaper stays locked for this user, else 1
            val newState: Int
            newState = if (wp.isLocked() && !subscribe.Subscribe2.isSubscribed) {
                2
            } else {
                1
            }
            _lockStateLiveData.value = newState
        }
    }
}
