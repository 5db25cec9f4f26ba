/*
 * Applies the currently selected wallpaper and reports the outcome to the dialog through LiveData.
 * apply2 raises isLoading and then, inside viewModelScope, takes exactly one path, in this
 * priority: a bundled resource, parallax (only when a gyroscope exists), gravity, video, and
 * finally a static image download. The static paths post resultCode with the caller's flag. Each
 * live path saves its downloaded data and then posts resultCode 0 if this app's matching service
 * is already the active live wallpaper; otherwise it posts that type's own event. Set
 * currentWallpaper before calling apply2 or trackApplyPopup.
 */
package app.wallpaper.dialog

import android.app.Application
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.constraintlayout.core.motion.a_2
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import at.i_2
import com.android.billingclient.api.x_2
import com.gallerio.wallpaper.ParallaxWallpaperService
import com.gallerio.wallpaper.WallpaperState
import com.kk.parallax3d.model.Parallax
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.plugin.track.TrackSpec
import com.tallatro.gwp.GravityWallpaperService
import com.tallatro.gwp.WallpaperStore
import com.tallatro.jbox2d.BoxElements
import com.tallatro.videowallpaper.VideoWallpaperService
import sensor.SensorSupport
import app.store3.WallpaperSetter
import app.util.click.ErrorState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import track.TrackSpecUtils
import wallpaper.download.applyWallpaper
import wallpaper.download.downloadFile
import wallpaper.download.downloadBox
import wallpaper.download.downloadParallax
import video.VideoWallpaperState

class WallpaperSetupViewModel(application: Application) : AndroidViewModel(application) {

    /** 是否正在下载壁纸 */
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Read once at the start of apply2 and again by trackApplyPopup; when null, apply2 posts no
     * result at all.
     */
    var currentWallpaper: Wallpaper? = null

    /** 壁纸应用完成后发送的结果码 */
    val resultCode = MutableLiveData<ErrorState<Int>>()

    /** 对应的动态壁纸服务未启用时发送的事件 */
    val parallaxResult = MutableLiveData<ErrorState<Unit>>()
    /**
     * Same role as parallaxResult, for the gravity service.
     */
    val gravityResult = MutableLiveData<ErrorState<Unit>>()
    /**
     * Same role as parallaxResult, for the video service.
     */
    val videoResult = MutableLiveData<ErrorState<Unit>>()

    /**
     * Passed to launch in apply2, so an exception thrown in any wallpaper path is routed here
     * instead of crashing the app.
     */
    private val errorHandler = ExceptionHandler()

    private inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // Only the loading flag is reset; no resultCode is posted, so observers see loading stop
        // without a result.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            isLoading.value = false
        }
    }

    /**
     * color travels to every path as codeFlag, and a null flag is reported as 0. For example,
     * content with both parallax and videoUrl on a device without a gyroscope skips parallax;
     * gravity is null, so the video path runs.
     */
    fun apply2(color: Int?) {
        isLoading.value = true

        viewModelScope.launch(errorHandler) {
            val temp = currentWallpaper
            if (temp?.isInternalWallpaper() == true) {
                setInternalWallpaper(color)
                return@launch
            }
            // Missing content ends the coroutine without posting any result.
            val content = currentWallpaper?.content ?: return@launch
            var parallax: Parallax? = content.parallax
            var gravity: BoxElements? = content.gravityImage
            var video = content.videoUrl
            var imageUrl = content.imageUrl ?: ""
            if (parallax != null && SensorSupport.isGyroscopeAvailable(appContext)) {
                setParallaxWallpaper(parallax)
                return@launch
            }
            if (gravity != null) {
                setGravityWallpaper(gravity)
                return@launch
            }
            if (video != null) {
                setVideoWallpaper(video)
                return@launch
            }
            setSolidWallpaper(imageUrl, color)
        }
    }

    private val appContext: Application = application

    /**
     * The decode and set run on the IO dispatcher; resultCode is posted only after withContext
     * returns to the launching dispatcher.
     */
    private suspend fun setInternalWallpaper(codeFlag: Int?) {
        val resource = appContext.resources ?: return
        withContext(Dispatchers.IO) {
            val bitmap = BitmapFactory.decodeResource(
                resource,
                i_2.A(resource)
            )
            WallpaperSetter.setWallpaper(appContext, bitmap, codeFlag)
        }
        resultCode.value = ErrorState(codeFlag ?: 0)
    }

    private suspend fun setSolidWallpaper(imageUrl: String, codeFlag: Int?) {
        // The block yields true only when a file was downloaded, and it applies the file before
        // returning.
        val applied = withContext(Dispatchers.IO) {
            val file = downloadFile(imageUrl, appContext)
            if (file != null) {
                applyWallpaper(appContext, file, codeFlag)
            }
            file != null
        }
        // A failed download stops loading and posts no resultCode.
        if (!applied) {
            isLoading.value = false
            return
        }
        resultCode.value = ErrorState(codeFlag ?: 0)
    }

    private suspend fun setParallaxWallpaper(parallax: Parallax) {
        val result = parallax.downloadParallax(appContext)
        // The downloaded parallax is saved whether or not the service is active.
        WallpaperState.setParallax(appContext, result)
        if (isWallpaperServiceRunning(appContext, ParallaxWallpaperService::class)) {
            resultCode.value = ErrorState(0)
        } else {
            parallaxResult.value = ErrorState(Unit)
        }
    }

    private suspend fun setGravityWallpaper(elements: BoxElements) {
        val result = elements.downloadBox(appContext)
        WallpaperStore.setElements(result)
        if (isWallpaperServiceRunning(appContext, GravityWallpaperService::class)) {
            // The store is refreshed only when the gravity service is already the active
            // wallpaper.
            WallpaperStore.refresh(appContext)
            resultCode.value = ErrorState(0)
        } else {
            gravityResult.value = ErrorState(Unit)
        }
    }

    private suspend fun setVideoWallpaper(videoUrl: String) {
        val file = downloadFile(videoUrl, appContext)
        var uri: Uri? = null
        if (file != null) {
            uri = Uri.fromFile(file)
        }
        // A null file leaves uri null, so the else branch stops loading without any event.
        if (uri != null) {
            VideoWallpaperState.setVideoWallpaper(appContext, uri)
        } else {
            isLoading.value = false
            return
        }
        if (isWallpaperServiceRunning(appContext, VideoWallpaperService::class)) {
            resultCode.value = ErrorState(0)
        } else {
            videoResult.value = ErrorState(Unit)
        }
    }

    /** 当前动态壁纸是否为本应用的 [service] 服务 */
    private fun isWallpaperServiceRunning(context: Context, service: KClass<*>): Boolean {
        // Any Throwable raised during the lookup counts as not running, so the callers post their
        // per-type event instead of resultCode.
        return try {
            val info = x_2.O(context)
            // Both the package and the service class name must match. For
            // ParallaxWallpaperService, serviceName must equal its fully qualified name.
            info != null && TextUtils.equals(info.packageName, context.packageName) &&
                TextUtils.equals(info.serviceName, service.qualifiedName)
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Does nothing without a Bundle. When currentWallpaper is null, title and key fall back to
     * "0".
     */
    fun trackApplyPopup(trackArgs: Bundle?, resType: String, action: String?) {
        val args = trackArgs ?: return
        val spec = TrackSpec()
        val temp = currentWallpaper
        spec.pageName = args.getString("page_name") ?: ""
        spec.type = "wallpaper"
        spec.title = temp?.title ?: "0"
        spec.key = temp?.key ?: "0"
        spec.unlockList = TrackSpecUtils.getLockTypeLabel(temp?.lock)
        spec.unlockType = TrackSpecUtils.getLockTypeLabelFallback(temp?.lock)
        if (temp?.lock?.type == 1) {
            spec.costCnt = 1
        }
        // target defaults to "0" and is replaced by action whenever action is non-null.
        spec.target = "0"
        spec.putExtra("rs_type", temp?.reportResType ?: "")
        spec.putExtra("show_type", "click")
        action?.apply { spec.target = (this) }
        a_2.i("getContext()", spec, "rs_apply_popup", resType)
    }
}
