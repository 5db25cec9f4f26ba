/*
 * Reads a CustomTheme2 from the launching intent and exposes its keyboard look as LiveData for the
 * edit screen to observe. The init block sets the background, text and hint colors, then branches
 * on keyBorderStyle to choose which key, function-key, space-key and divider values get set, or
 * flags themeMissing when no theme was passed. applyTheme installs or clears the theme's sound
 * player, adds and saves the theme through ThemeManager, and then posts APPLY. Because
 * purchaseAction and action are the same object, an observer of either one sees PURCHASE from init
 * and later APPLY.
 */
package app.theme.apply

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics2.EventTracker
import app.startup2.AppContextHolder
import app.sound4.SoundManager
import app.input.AudioHapticManager
import app.startup.AppSettings
import app.theme.ThemeManager
import app.theme2.CustomThemeSource
import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import com.bralerix.model.CustomTheme2
import com.bralerix.plugin.manager.App
import service.ServiceManager
import service.ServiceType
import util.AppConstants

class ThemeEditViewModel(intent: Intent) : ViewModel() {
    /**
     * This is null when the intent has no "key_theme" extra, and both init and applyTheme branch
     * on that null.
     */
    val theme: CustomTheme2? = intent.getParcelableExtra("key_theme")
    /**
     * Starts false and becomes true only in init when the theme is null.
     */
    val themeMissing = MutableLiveData(false)
    val action = MutableLiveData<ThemeApplyMode>()
    /**
     * This is the same LiveData instance as action, not a copy.
     */
    val purchaseAction: MutableLiveData<ThemeApplyMode> = action

    val keyboardBackground = MutableLiveData<Drawable>()
    val textColor = MutableLiveData<Int>()
    val hintLabelColor = MutableLiveData<Int>()
    private val extraState = MutableLiveData<Any>()
    val keyBorderColor = MutableLiveData<Int>()
    val keyBorder = MutableLiveData<Int>()
    val keyBackground = MutableLiveData<Drawable>()
    val keyInset = MutableLiveData<Int>()
    val functionKeyBackground = MutableLiveData<Drawable>()
    val dividerColor = MutableLiveData<Int>()
    val spaceKeyBackground = MutableLiveData<Drawable>()
    val saveEnabled = MutableLiveData<Boolean>()
    val saveEnabledLive: MutableLiveData<Boolean> = saveEnabled
    /**
     * Stays null until applyTheme runs with a theme. After that it holds whatever addCustomTheme
     * returned.
     */
    var savedTheme: CustomThemeSource? = null

    init {
        if (theme == null) {
            themeMissing.value = true
        } else {
            keyboardBackground.value = theme.createKeyboardBackground(AppContextHolder.getInstance().context)
            textColor.value = theme.textColor
            hintLabelColor.value = theme.hintLabelColor
            // Style 0 clears the border and inset and keeps a divider color. Style 1 builds a key
            // background with zero inset and divider color 0. Style 2 also builds function-key and
            // space-key backgrounds and leaves keyInset unset. For any other value, none of these
            // six LiveData gets a value.
            when (theme.keyBorderStyle) {
                0 -> {
                    keyBorder.value = 0
                    keyInset.value = 0
                    // The theme's divider color is passed through AppConstants.applyOpacity
                    // together with keyBorderOpacity.
                    dividerColor.value = AppConstants.applyOpacity(theme.keyBorderOpacity, theme.dividerColor)
                }
                1 -> {
                    keyBackground.value = theme.createKeyBackground(AppContextHolder.getInstance().context)
                    keyInset.value = 0
                    dividerColor.value = 0
                }
                2 -> {
                    keyBackground.value = theme.createKeyBackground(AppContextHolder.getInstance().context)
                    functionKeyBackground.value = theme.createFunctionKeyBackground(AppContextHolder.getInstance().context)
                    dividerColor.value = 0
                    spaceKeyBackground.value = theme.createSpaceKeyBackground(AppContextHolder.getInstance().context)
                }
            }
        }
        // Only a present theme starts in PURCHASE mode. With no theme, action stays empty until
        // applyTheme posts APPLY.
        if (theme != null) {
            purchaseAction.value = ThemeApplyMode.PURCHASE
        }
    }

    fun applyTheme() {
        if (theme != null) {
            // If the theme has no sound, the current sound player and the enabled setting are left
            // as they were. If it has one but createPlayer returns null, the player is cleared and
            // sound is switched off.
            if (theme.sound != null) {
                val soundPlayer = SoundManager.createPlayer(theme.sound)
                if (soundPlayer != null) {
                    val service = ServiceManager.getService(ServiceType.SERVICE_SETTING) as AppSettings
                    // The new player takes the volume already stored in settings before it is
                    // installed.
                    soundPlayer.setVolume(service.getSoundVolume())
                    AudioHapticManager.getInstance().setSoundPlayer(soundPlayer)
                    service.setSoundEnabled(true)
                } else {
                    val service = ServiceManager.getService(ServiceType.SERVICE_SETTING) as AppSettings
                    AudioHapticManager.getInstance().setSoundPlayer(null)
                    service.setSoundEnabled(false)
                }
            }
            // The order is add, then persist the list, then refresh the loader, and isSaved is
            // marked only after all three.
            val themeLoader = ThemeManager.Holder.INSTANCE
            savedTheme = themeLoader.addCustomTheme(theme)
            themeLoader.saveCustomThemes()
            themeLoader.themeLoader.refresh()
            theme.isSaved = true
            App.getInstance()
            val buttonEffect: ButtonEffectItem? = theme.buttonEffect
            if (buttonEffect != null) {
                if (buttonEffect.type != 0) {
                    val effectId: Int = buttonEffect.id
                    val language = EventTracker.lang
                    val params = Bundle()
                    params.putString("pkgName", App.getContext().packageName)
                    params.putString("themeVersion", "20180126")
                    params.putString("button_effect_id", effectId.toString())
                }
            }
        }
        // This runs even when theme is null, so observers always receive APPLY after a call.
        action.value = ThemeApplyMode.APPLY
    }
}
