/*
 * Keeps the state of a theme being built across the creator tabs and announces each change through
 * LiveData. Picks from the tabs write into customTheme and record their lock in lockGroup, and
 * saveTheme then copies the theme, both background bitmaps and the locks into completeTheme. A
 * background is decoded on the IO dispatcher by setBgImageUri, which stores the bitmap and then
 * calls setBgBlurBitmap. For that reason, blurring has an effect only after a bitmap has loaded.
 * Both coroutines run in viewModelScope and resume on the main thread, where the LiveData values
 * are set.
 */
package theme.create

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.ColorInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.diy.background.BlurBitmapCoroutine
import app.diy.background.DiyBgBitmapBlurTask
import app.diy.background.DiyBgBitmapHandle
import app.diy.background.ParseBitmapCoroutine
import app.sound.SoundPlayerManager
import app.util.click.ErrorState
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.quaberia.diy.theme.complete.model.DiyCompleteTheme
import com.quaberia.diy.theme.create.model.DiyThemeLockGroup
import com.quaberia.diy.theme.res.font.model.DiyFontInfoItem
import com.bralerix.model.CustomTheme2
import com.quaberia.diy.theme.res.bg.model.DiyBgSelectItem
import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import com.quaberia.diy.theme.res.sound.model.DiySoundItem
import com.bralerix.plugin.track.TrackSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.AppConstants

class CreateThemeViewModel(application: Application) : AndroidViewModel(application) {

    private val blurProcessor = DiyBgBitmapBlurTask()
    private val imageLoader = DiyBgBitmapHandle()
    /**
     * Decoded background before any blur. It stays null until the first load finishes, and
     * setBgBlurBitmap returns early while it is null.
     */
    private var backgroundBitmap: Bitmap? = null

    /**
     * Per-tab flags read by findFirstLocked, where an index with no entry counts as not set. The
     * same map is exposed as tabFinishMap.
     */
    val lockStates = HashMap<Int, Boolean>()
    var firstLockedIndex = 0

    val bitmapData = MutableLiveData<Bitmap>()
    /**
     * Same object as bitmapData, so observers see the plain bitmap after a load and the blurred
     * one after each blur.
     */
    val bitmapLive: MutableLiveData<Bitmap> = bitmapData
    /**
     * Last bitmap shown: the plain bitmap right after a load, then each blur result. saveTheme
     * hands it on as the adjusted image.
     */
    private var blurredBitmap: Bitmap? = null

    /**
     * Each private flag here is exposed through a public alias to the same LiveData object, and
     * only the value true is ever set.
     */
    private val themeChanged = MutableLiveData<Boolean>()
    val themeChangedLive: MutableLiveData<Boolean> = themeChanged
    private val textColorChanged = MutableLiveData<Boolean>()
    val textColorChangedLive: MutableLiveData<Boolean> = textColorChanged
    private val backgroundChanged = MutableLiveData<Boolean>()
    val backgroundChangedLive: MutableLiveData<Boolean> = backgroundChanged
    private val fontChanged = MutableLiveData<Boolean>()
    val fontChangedLive: MutableLiveData<Boolean> = fontChanged
    private val soundChanged = MutableLiveData<Boolean>()
    val soundChangedLive: MutableLiveData<Boolean> = soundChanged

    private val finishEventSource = MutableLiveData<Boolean>()
    val finishEventSourceLive: MutableLiveData<Boolean> = finishEventSource
    /**
     * Set to a new ErrorState(true) by postFinish and by onNextClick.
     */
    private val finishEvent = MutableLiveData<ErrorState<Boolean>>()
    val finishEventLive: MutableLiveData<ErrorState<Boolean>> = finishEvent
    val customTheme: CustomTheme2
    val completeTheme: DiyCompleteTheme
    val lockGroup: DiyThemeLockGroup

    /**
     * Set by most user edits. init clears it last, because setFont inside init sets it to true.
     */
    var themeDirty: Boolean = false

    /**
     * Defaults are applied through the same setters the tabs use, which touch LiveData and
     * themeDirty, so the reset of themeDirty has to come after them.
     */
    init {
        customTheme = CustomTheme2.createDefaultTheme()
        completeTheme = DiyCompleteTheme()
        lockGroup = DiyThemeLockGroup()
        // Loads a stored background only when the default theme names an image. needColor is true
        // only for an unsaved theme, and customUri is false, so this load neither marks the theme
        // dirty nor posts a finish event.
        if (!customTheme.originalImagePath.isNullOrEmpty()) {
            val uri = customTheme.originalBackgroundUri
            setBgImageUri(
                uri,
                customTheme.downloadUrl,
                !customTheme.isSaved, false,
                Lock.DEFAULT
            )
        }
        setTextColor(customTheme.textColor)
        customTheme.popupBackgroundColor =
            AppConstants.withAlpha(0xff, customTheme.popupBackgroundColor)
        val soundInfo = customTheme.sound
        SoundPlayerManager.getInstance().setSound(soundInfo)
        // With a null font the current font and lock are kept, but isSaved, soundChanged and
        // themeDirty are still updated.
        setFont(null, false)
        themeDirty = false
    }

    /**
     * Blurs the loaded background on the IO dispatcher, using the theme's current brightness, and
     * publishes the result. Before a bitmap exists it returns at once, so the blur value is not
     * stored in the theme either.
     */
    fun setBgBlurBitmap(blur: Float) {
        val bitmap = backgroundBitmap ?: return
        val customTheme = this.customTheme
        customTheme.isSaved = false
        customTheme.blur = blur
        // Brightness and blur are captured before launching, so the job uses the values of this
        // call.
        val brightness = customTheme.brightness
        val blurValue = blur
        viewModelScope.launch {
            val processor = blurProcessor
            val app = getApplication<Application>()
            val blend = withContext(
                Dispatchers.IO,
                BlurBitmapCoroutine(brightness, processor, bitmap, blurValue, app)
            )
            // Each call launches its own job, and results are applied in the order the jobs
            // finish.
            this@CreateThemeViewModel.blurredBitmap = blend
            this@CreateThemeViewModel.bitmapData.value = blend
        }
    }

    /**
     * Records the image path, download URL and lock at once, then decodes on IO and publishes the
     * bitmap. A null uri does nothing. customUri marks a user pick: the theme turns dirty only if
     * the path or URL differs from the stored one, and a finish event follows the load.
     */
    fun setBgImageUri(uri: Uri?, downloadUrl: String?, needColor: Boolean, customUri: Boolean, lock: Lock) {
        if (uri == null) return
        if (customUri) {
            if (customTheme.originalImagePath != uri.toString() || customTheme.downloadUrl != downloadUrl) {
                this.themeDirty = true
            }
        }
        customTheme.originalImagePath = uri.toString()
        customTheme.downloadUrl = downloadUrl
        lockGroup.bgLock = lock
        viewModelScope.launch {
            val handle = imageLoader
            val app = getApplication<Application>()
            val result = withContext(
                Dispatchers.IO,
                ParseBitmapCoroutine(handle, app, uri, needColor)
            )
            val bitmap = result.bitmap
            val color = result.color
            this@CreateThemeViewModel.backgroundBitmap = bitmap
            this@CreateThemeViewModel.blurredBitmap = bitmap
            this@CreateThemeViewModel.bitmapData.value = bitmap
            // backgroundColor is reset to -1 on every load. A parsed colour of -1 leaves the popup
            // colour unchanged, and any other value replaces it after passing through withAlpha
            // with 0xff.
            customTheme.backgroundColor = -1
            if (color != -1) {
                customTheme.popupBackgroundColor = color
                customTheme.popupBackgroundColor =
                    AppConstants.withAlpha(0xff, color)
            }
            // Reapplies the stored blur strength to the new image, which replaces the plain bitmap
            // just published once the blur job finishes.
            this@CreateThemeViewModel.setBgBlurBitmap(customTheme.blur)
            if (customUri) {
                this@CreateThemeViewModel.postFinish()
            }
        }
    }

    /**
     * The font and its lock change only when font and its info are both non-null. The rest runs in
     * every case and signals soundChanged, while updateFont adds fontChanged.
     */
    fun setFont(font: DiyFontInfoItem?, markDirty: Boolean) {
        this.customTheme.isSaved = false
        val info = font?.info
        if (info != null) {
            this.customTheme.font = info
            // font is non-null here because info was read from it.
            this.lockGroup.fontLock = font!!.lock
        }
        this.soundChanged.value = true
        this.themeDirty = true
        if (markDirty) {
            this.postFinish()
        }
    }

    /**
     * Derives two colours from one input through withAlpha: 0xff for the text and 0x66 for the
     * hint labels.
     */
    fun setTextColor(@ColorInt color: Int) {
        val fontColor = AppConstants.withAlpha(0xff, color)
        val hintColor = AppConstants.withAlpha(0x66, color)
        this.customTheme.textColor = fontColor
        this.customTheme.hintLabelColor = hintColor
        this.textColorChanged.value = true
    }

    /**
     * Releases the shared sound player that init and updateSound configure.
     */
    override fun onCleared() {
        SoundPlayerManager.getInstance().release()
        super.onCleared()
    }

    private fun postFinish() {
        this.finishEvent.value = ErrorState(true)
    }

    /** The creator tab shown. */
    var currentIndex = 0

    /** Tabs whose part was picked (the save button is ready once all are). */
    val tabFinishMap: HashMap<Int, Boolean>
        get() = lockStates

    val textAlphaChanged = MutableLiveData<Boolean>()
    val keyBorderOpacityChanged = MutableLiveData<Boolean>()
    /**
     * keyBorderChangedLive and fontColorChanged alias keyBorderOpacityChanged and
     * textColorChanged.
     */
    val keyBorderChangedLive: MutableLiveData<Boolean> = keyBorderOpacityChanged
    val fontColorChanged: MutableLiveData<Boolean> = textColorChanged

    /**
     * Gives the same result as findFirstLocked.
     */
    fun findFirstUnlockIndex(size: Int) = findFirstLocked(size)

    /**
     * Copies the item's flags into completeTheme, then loads it as a user pick with colour
     * extraction on.
     */
    fun selectBackground(item: DiyBgSelectItem) {
        completeTheme.hasCustomBackground = item.hasCustomBackground
        completeTheme.aiTheme = item.isAiTheme
        setBgImageUri(item.uri, item.downloadUrl, true, true, item.lock)
    }

    /**
     * A null item or null buttonInfo does nothing. Border style is 0 for flat, else 1 for old
     * style, else 2, so flat wins when both flags are set.
     */
    fun applyButtonSelection(item: DiyButtonItem?) {
        val info = item?.buttonInfo ?: return
        customTheme.isSaved = false
        customTheme.setKeyBorderStyle(if (info.isFlat) 0 else if (info.isOldStyle) 1 else 2, info)
        completeTheme.buttonThumbUrl = item.thumbUrl
        lockGroup.buttonLock = item.lock
        themeDirty = true
        themeChanged.value = true
    }

    /**
     * A null item clears the effect and resets its lock to Lock.DEFAULT.
     */
    fun updateEffect(item: ButtonEffectItem?) {
        customTheme.isSaved = false
        customTheme.buttonEffect = item
        lockGroup.effectLock = item?.lock ?: Lock.DEFAULT
        themeDirty = true
        finishEventSource.value = true
    }

    /**
     * Also switches the live sound player. Unlike the other updates, it signals no LiveData.
     */
    fun updateSound(item: DiySoundItem?) {
        customTheme.isSaved = false
        customTheme.sound = item?.sound
        lockGroup.soundLock = item?.lock ?: Lock.DEFAULT
        SoundPlayerManager.getInstance().setSound(item?.sound)
        themeDirty = true
    }

    fun updateFont(item: DiyFontInfoItem, markDirty: Boolean) {
        setFont(item, markDirty)
        fontChanged.value = true
    }

    fun updateFontColor(@ColorInt color: Int) = setTextColor(color)

    /**
     * updateBlur and onBlurChange both just call setBgBlurBitmap.
     */
    fun updateBlur(blur: Float) = setBgBlurBitmap(blur)

    fun onBlurChange(blur: Float) = setBgBlurBitmap(blur)

    /**
     * Stores the value and signals, leaving themeDirty unchanged. onTextAlphaChange works the same
     * way.
     */
    fun onKeyBorderOpacityChange(alpha: Int) {
        customTheme.isSaved = false
        customTheme.keyBorderOpacity = alpha
        keyBorderOpacityChanged.value = true
    }

    fun onTextAlphaChange(alpha: Int) {
        customTheme.isSaved = false
        customTheme.textAlpha = alpha
        textAlphaChanged.value = true
    }

    /** Next on the preview: closes it (the creator moves on to the next tab). */
    fun onNextClick() {
        finishEvent.value = ErrorState(true)
    }

    /** Hands the theme being made, its pictures and locks to the complete page. */
    fun saveTheme(track: TrackSpec) {
        // imageBitmap receives the unblurred load and adjustImageBitmap the last blur result. Both
        // are null if no background has loaded.
        completeTheme.theme = customTheme
        completeTheme.imageBitmap = backgroundBitmap
        completeTheme.adjustImageBitmap = blurredBitmap
        completeTheme.setLockGroup(lockGroup)
        completeTheme.track = track
    }

    /**
     * Returns the first index in 0 until lockSize whose entry is not true, with a missing entry
     * counting, or -1 otherwise. Example: {0: true, 1: false} with size 3 gives 1, while all true
     * or a size of 0 gives -1.
     */
    fun findFirstLocked(lockSize: Int): Int {
        for (idx in 0 until lockSize) {
            if (true != lockStates[idx])
                return idx
        }
        return -1
    }
}
