/*
 * Backs a wallpaper detail screen by exposing LiveData that observers read and running work on
 * viewModelScope. download() fetches the wall and lock images in parallel and publishes them, or
 * flags an empty result. applyResource() applies the lock image first where flags are supported,
 * and setSolidWallpaper then chains to the system image. After those steps it records wallPack as
 * unlocked. trackApply and trackShow store the preview flag and click type in fields, which
 * addTrackParams later writes into the TrackSpec.
 */
package theme.wallpaper.detail

import android.app.Application
import android.app.WallpaperManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.startup2.AppContextHolder
import app.util.click.ErrorState
import app.wallpaper4.RalveTraWallpaperLocalDataSource
import com.facebook.internal.j_2
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.kk.wallpaper.pack.WallpaperContent
import com.bralerix.data.model.pack.RalveTraItem
import com.bralerix.data.model.pack.WallContent
import com.bralerix.data.model.pack.WallPackContent
import com.bralerix.plugin.track.TrackSpec
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import track.ContentType
import track.TrackSpecUtils
import wallpaper.download.applyWallpaper
import wallpaper.download.downloadFile

class RalveTraWallpaperDetailViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Installed only on applyResource's coroutine, so a throw while downloading or applying ends
     * with applyState 3, the value setFailedState writes; download() runs without it.
     */
    private inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            applyStateLiveData.value = 3
        }
    }

    /**
     * Set to true before download() launches and back to false just before its result or empty
     * signal is published.
     */
    val loadingLiveData:MutableLiveData<Boolean> = MutableLiveData()

    val loadingData: LiveData<Boolean>
        get() = loadingLiveData


    val emptyLiveData = MutableLiveData<Boolean>()

    val emptyData: LiveData<Boolean>
        get() = emptyLiveData

    val wallpapersLiveData = MutableLiveData<List<WallpaperContent>>()

    val wallpapersData: LiveData<List<WallpaperContent>>
        get() = wallpapersLiveData

    /**
     * Code here writes 1, 3, 8 and 9, and isApplied compares against 2.
     */
    val applyStateLiveData = MutableLiveData<Int>()

    val applyStateData: LiveData<Int>
        get() = applyStateLiveData

    /**
     * Each ErrorState carries the flags of the last finished apply, or 0 when it was applied
     * without flags.
     */
    private val toastLiveData = MutableLiveData<ErrorState<Int>>()

    val toastData: LiveData<ErrorState<Int>>
        get() = toastLiveData

    val errorLiveData: MutableLiveData<ErrorState<Unit>> = MutableLiveData()

    @Suppress("unused")
    val resultLiveData: MutableLiveData<ErrorState<Unit>> = MutableLiveData()

    @Suppress("unused")
    val progressLiveData: MutableLiveData<ErrorState<Unit>> = MutableLiveData()

    private val exceptionHandler = ExceptionHandler()

    /**
     * trackApply and trackShow return without doing anything while this is null.
     */
    var ralveTra: RalveTraItem? = null
    val wallPack = WallPackContent()
    val packType = ContentType.WALLPAPER
    var isPreview: Boolean = false
    var clickType: String? = ""
    var showType: String? = "manual"


    /**
     * Returns null only for null content. A missing imageUrl or a failed download still yields an
     * item with a null imageUri, which download() will list.
     */
    internal suspend fun fetchLocalContent(content: WallContent?): WallpaperContent? {
        if (content == null) {
            return null
        }
        val context = getApplication<Application>()
        val url: String = content.imageUrl ?: return WallpaperContent(imageUri = null)
        val file = downloadFile(url, context)
        val uri = if (file != null) Uri.fromFile(file) else null
        return WallpaperContent(imageUri = uri)
    }

    /**
     * 添加统计参数
     *
     * @param spec 统计参数
     */
    fun addTrackParams(spec: TrackSpec) {
        // A null field is sent as an empty string rather than being omitted.
        spec.putExtra("click_type", clickType ?: "")
        spec.putExtra("show_type", showType ?: "")
    }

    /**
     * Content without an imageUrl returns silently, leaving applyState unchanged.
     */
    internal suspend fun setWallpaperContent(content: WallContent, flags: Int?) {
        val url = content.imageUrl ?: return
        setSolidWallpaper(url, flags)
    }


    fun applyResource() {
        if (!wallPack.isValid()) return
        val lastState = applyStateLiveData.value
        // Re-entry guard: while the state is 8, further calls do nothing until something writes
        // another value.
        if (lastState == null || lastState != 8) {
            applyStateLiveData.value = 8
            val lockContent = wallPack.lockContent
            val wallContent = wallPack.wallContent
            viewModelScope.launch(
                exceptionHandler
            ) {
                // With flags, lock is tried first, and setSolidWallpaper goes on to apply
                // wallContent as FLAG_SYSTEM. Without flags, only one image is applied, preferring
                // wallContent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (lockContent != null) {
                        setWallpaperContent(lockContent, WallpaperManager.FLAG_LOCK)
                    } else if (wallContent != null) {
                        setWallpaperContent(wallContent, WallpaperManager.FLAG_SYSTEM)
                    } else {
                        setFailedState()
                    }
                } else {
                    if (wallContent != null) {
                        setWallpaperContent(wallContent, null)
                    } else if (lockContent != null) {
                        setWallpaperContent(lockContent, null)
                    } else {
                        setFailedState()
                    }
                }

                // Reached after setFailedState too, since it does not throw; only an exception
                // skips the unlock.
                RalveTraWallpaperLocalDataSource.unlockWallPackContent(wallPack)
            }
        }
    }

    fun download() {
        if (!wallPack.isValid()) return
        loadingLiveData.value = true

        viewModelScope.launch {
            // Both downloads start at once; awaiting wallpaper first does not delay lockpaper.
            val wallpaper = async { fetchLocalContent(wallPack.wallContent) }
            val lockpaper = async { fetchLocalContent(wallPack.lockContent) }

            val wallResult = wallpaper.await()
            val lockResult = lockpaper.await()?.apply {
                this.isLockWallpaper = true
            }

            // The lock item goes first: with both present the result is [lock, wall], and with
            // only wall it is [wall].
            val result = mutableListOf<WallpaperContent>()
            lockResult?.let { result.add(it) }
            wallResult?.let { result.add(it) }
            loadingLiveData.value = false
            // The list is empty only when both wallContent and lockContent are null.
            if (result.isNotEmpty()) {
                wallpapersLiveData.value = result
            } else {
                emptyLiveData.value = true
            }
        }

    }


    /**
     * Lock defaults to Lock.VIDEO when the item has none. In preview mode the click_type and
     * show_type extras are added before the spec is sent.
     */
    fun trackApply(intent: Intent?, isPreview: Boolean, clickType: String?) {
        val ralveTra = ralveTra ?: return
        if (intent == null) return
        this.isPreview = isPreview
        this.clickType = clickType

        val spec: TrackSpec = j_2.f(packType, ralveTra)
        val lock = ralveTra.lock ?: Lock.VIDEO
        TrackSpecUtils.applyLock(spec, lock)
        j_2.o(intent, spec)
        if (isPreview) {
            addTrackParams(spec)
            j_2.x(intent, spec)
        } else {
            j_2.r(intent, spec)
        }
    }

    /**
     * Mirrors trackApply but applies no lock information to the spec.
     */
    fun trackShow(intent: Intent?, isPreview: Boolean, clickType: String?) {
        val ralveTra = ralveTra ?: return
        if (intent == null) return
        this.isPreview = isPreview
        this.clickType = clickType
        val spec: TrackSpec = j_2.f(packType, ralveTra)
        j_2.u(intent, spec)
        if (isPreview) {
            addTrackParams(spec)
            j_2.y(intent, spec)
        } else {
            j_2.s(intent, spec)
        }
    }

    /**
     * Download and apply run on IO, and a null file or a false apply result counts as failure. For
     * example, with FLAG_LOCK and a wallContent present, this recurses once with FLAG_SYSTEM,
     * which ends with state 9 and a toast carrying FLAG_SYSTEM.
     */
    private suspend fun setSolidWallpaper(url: String, flags: Int?) {
        val downloaded = withContext(Dispatchers.IO) {
            downloadFile(
                url = url,
                context = AppContextHolder.getInstance().context,
            )?.let { cacheFile ->
                applyWallpaper(
                    AppContextHolder.getInstance().context,
                    cacheFile, flags
                )
            } ?: false
        }
        if (!downloaded) {
            setFailedState()
            return
        }

        // A lock apply with no wallContent stops here with the lock flags in the toast.
        if (flags != null && flags == WallpaperManager.FLAG_LOCK) {
            val wallContent = wallPack.wallContent
            if (wallContent == null) {
                applyStateLiveData.value = 9
                toastLiveData.value = ErrorState(flags)
            } else {
                setWallpaperContent(wallContent, WallpaperManager.FLAG_SYSTEM)
            }
        } else {
            applyStateLiveData.value = 9
            toastLiveData.value = ErrorState(flags ?: 0)
        }
    }

    /**
     * False while applyState is unset.
     */
    fun isApplied(): Boolean {
        return applyStateLiveData.value != null && applyStateLiveData.value == 2
    }

    fun setFailedState() {
        applyStateLiveData.value = 3
    }
}
