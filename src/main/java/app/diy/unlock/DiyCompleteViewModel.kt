/*
 * Saves a user-built keyboard theme and reports progress, success and failure to the UI through
 * LiveData. saveTheme takes the theme, the keyboard preview, the DIY images and the unlocked part
 * ids from the save activity and passes them to saveCustomTheme. saveCustomTheme writes JPEGs off
 * the main thread, resets locked parts to defaults, reconfigures global sound and registers the
 * theme with ThemeManager. The registered source is kept in result, so a later saveTheme call
 * applies the theme instead of saving it again.
 */
package app.diy.unlock

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.annotation.IntRange
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.input.AudioHapticManager
import util.AppConstants
import com.quaberia.diy.theme.complete.DiyPartSaveActivity
import com.quaberia.diy.theme.complete.model.DiyCompleteTheme
import com.bralerix.model.CustomTheme2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import service.ServiceManager
import service.ServiceType
import app.startup.AppSettings
import app.sound4.SoundPlayer
import app.sound4.SoundManager
import app.theme.ThemeManager
import app.theme2.CustomThemeSource
import java.util.HashSet

class DiyCompleteViewModel(application: Application) : AndroidViewModel(application) {
    private val progress = MutableLiveData<Int>()
    val progressData: LiveData<Int> = progress

    private val saved = MutableLiveData<Boolean>()
    val savedData: LiveData<Boolean> = saved

    private val error = MutableLiveData<Boolean>()
    val errorData: LiveData<Boolean> = error

    private val result = MutableLiveData<CustomThemeSource?>()
    val resultData: LiveData<CustomThemeSource?> = result

    private val applied = MutableLiveData<Boolean>()
    val appliedData: LiveData<Boolean> = applied

    /**
     * Does nothing until a save has succeeded. Uses the value setter, so it must run on the main
     * thread.
     */
    fun applySavedTheme() {
        val theme = result.value ?: return
        ThemeManager.getInstance().applyTheme(theme)
        applied.value = true
    }

    /** Save (or, once saved, apply) on the save page: its keyboard drawn as the preview picture. */
    fun saveTheme(activity: DiyPartSaveActivity) {
        // A non-null result means the save already succeeded, so a repeated tap applies the stored
        // theme instead of writing the files again.
        if (result.value != null) {
            applySavedTheme()
            return
        }
        // The preview bitmap is the keyboard view drawn to a bitmap. It is null when realBinding
        // or keyboardView is null.
        saveCustomTheme(
            activity.customTheme,
            activity.realBinding?.keyboardView?.getViewBitmap(),
            activity.diyTheme,
            activity.unlockedSet,
        )
    }

    @Suppress("LongMethod")
    fun saveCustomTheme(
        customTheme: CustomTheme2?,
        previewBitmap: Bitmap?,
        completeTheme: DiyCompleteTheme?,
        unlockedSet: HashSet<String>,
    ) {
        // A null theme fails at once, before any progress is posted.
        if (customTheme == null) {
            error.value = true
            return
        }
        viewModelScope.launch {
            updateProgress(25)
            // File writes and theme registration run on Dispatchers.Default. The block yields the
            // registered source, or null on any failure.
            val customThemeSource = withContext(Dispatchers.Default) {
                // Unlocked ids map to parts as follows: "0" background, "1" button, "2" sound, "3"
                // font, "4" button effect.
                val hasBgUnlocked = unlockedSet.contains("0")
                val hasButtonUnlocked = unlockedSet.contains("1")
                val hasFontUnlocked = unlockedSet.contains("3")
                val hasButtonEffectUnlocked =
                    unlockedSet.contains("4")
                val hasSoundUnlocked = unlockedSet.contains("2")
                var originalImg: Bitmap? = null
                var finalImg: Bitmap?
                if (hasBgUnlocked) {
                    finalImg = completeTheme?.imageBitmap
                    if (completeTheme?.adjustImageBitmap != null) {
                        originalImg = completeTheme.adjustImageBitmap
                    } else {
                        originalImg = completeTheme?.imageBitmap
                    }
                } else {
                    finalImg = completeTheme?.defaultImageBitmap
                }
                var success: Boolean
                try {
                    // The files are written in this order: preview, then original background, then
                    // background. A null from saveBitmap stops the chain with success false. The
                    // preview path and version 4 are already set on the theme even if a later
                    // write fails.
                    var file = AppConstants.saveBitmap(
                        previewBitmap,
                        customTheme.getPreviewFile(getApplication<Application>()),
                        Bitmap.CompressFormat.JPEG, 90
                    )
                    if (file == null) {
                        success = false
                    } else {
                        customTheme.previewImagePath = file.absolutePath
                        customTheme.version = 4
                        // With no image, both background paths are cleared and the save still
                        // counts as a success.
                        if (finalImg == null) {
                            customTheme.originalImagePath = null
                            customTheme.backgroundImagePath = null
                            success = true
                        } else {
                            file = AppConstants.saveBitmap(
                                finalImg,
                                customTheme.getOriginalBackgroundFile(getApplication<Application>()),
                                Bitmap.CompressFormat.JPEG, 90
                            )
                            if (file == null) {
                                success = false
                            } else {
                                val path = customTheme.originalImagePath
                                // An existing path under "/android_asset/" is kept, and any other
                                // existing or empty path is replaced. For example,
                                // ".../android_asset/bg.jpg" stays, while "/data/.../bg.jpg"
                                // becomes the new file.
                                if (!path.isNullOrEmpty() && !path.contains("/android_asset/")) {
                                    customTheme.originalImagePath = file.absolutePath
                                } else if (path.isNullOrEmpty()) {
                                    customTheme.originalImagePath = file.absolutePath
                                }
                                file = AppConstants.saveBitmap(
                                    originalImg ?: finalImg,
                                    customTheme.getBackgroundFile(getApplication<Application>()),
                                    Bitmap.CompressFormat.JPEG, 90
                                )
                                if (file == null) {
                                    success = false
                                } else {
                                    customTheme.backgroundImagePath = file.absolutePath
                                    // The background colour is set to white only after the
                                    // background image file is written.
                                    customTheme.backgroundColor = Color.WHITE
                                    success = true
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    success = false
                    e.printStackTrace()
                }
                // Progress 55 is posted whether or not the files were saved.
                updateProgress(55)
                if (!success) {
                    return@withContext null
                }
                // Locked parts are reset to their defaults. Parts that are already default are
                // left alone.
                if (!hasButtonUnlocked && !customTheme.hasDefaultButtonStyle()) {
                    customTheme.setDefaultButtonStyle()
                }
                if (!hasFontUnlocked && !customTheme.hasDefaultFontStyle()) {
                    customTheme.setDefaultFontStyle()
                }
                if (!hasButtonEffectUnlocked && !customTheme.hasDefaultButtonEffectStyle()) {
                    customTheme.setDefaultButtonEffectStyle()
                }
                // This step changes global audio state before the theme is registered. A locked
                // sound resets the theme's sound and turns sound off. An unlocked sound installs a
                // new player at the saved volume, unless createPlayer returns null; in that case
                // sound is turned off but the theme keeps its sound.
                if (customTheme.sound != null) {
                    if (!hasSoundUnlocked) {
                        customTheme.setDefaultSoundStyle()
                        val settingService = ServiceManager.getService(ServiceType.SERVICE_SETTING) as AppSettings
                        AudioHapticManager.getInstance().setSoundPlayer(null)
                        settingService.setSoundEnabled(false)
                    } else {
                        val player: SoundPlayer? = SoundManager.createPlayer(customTheme.sound)
                        if (player != null) {
                            val settingService = ServiceManager.getService(ServiceType.SERVICE_SETTING) as AppSettings
                            player.setVolume(settingService.getVolume())
                            AudioHapticManager.getInstance().setSoundPlayer(player)
                            settingService.setSoundEnabled(true)
                        } else {
                            val settingService = ServiceManager.getService(ServiceType.SERVICE_SETTING) as AppSettings
                            AudioHapticManager.getInstance().setSoundPlayer(null)
                            settingService.setSoundEnabled(false)
                        }
                    }
                }
                updateProgress(70)
                var t: CustomThemeSource? = null
                // Any exception from add, save or refresh leaves t null. isSaved is set only after
                // all three calls return.
                try {
                    val added = ThemeManager.getInstance().addCustomTheme(customTheme)
                    ThemeManager.getInstance().saveCustomThemes()
                    ThemeManager.getInstance().themeLoader.refresh()
                    customTheme.isSaved = true
                    t = added
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                t
            }
            // The fixed 1.1 s pause runs on both success and failure, before progress 100 is
            // shown.
            delay(1100L)
            updateProgress(100)
            if (customThemeSource == null) {
                // result stays null here, so the next saveTheme call tries the full save again.
                error.postValue(true)
                return@launch
            }
            // result is set before saved, so observers of savedData can already read resultData.
            result.value = customThemeSource
            saved.value = true
        }
    }

    /**
     * postValue allows calls from any thread, but values posted before the main thread handles
     * them are merged. For example, 55 and 70 posted in quick succession may reach observers only
     * as 70.
     */
    fun updateProgress(@IntRange value: Int) {
        progress.postValue(value)
    }
}
