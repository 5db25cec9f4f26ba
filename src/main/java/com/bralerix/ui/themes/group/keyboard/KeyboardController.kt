package com.bralerix.ui.themes.group.keyboard

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.theme.ThemeManager
import com.bralerix.data.model.pack.KeyboardDetail
import com.bralerix.data.model.pack.RalveTraItem
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.service.PackThemeDownloadService
import com.facebook.internal.j_2
import com.zalrara.kikaguide.moduleBussiness.Lock
import keyboard.theme.ThemeProvider
import subscribe.Subscribe2
import track.ContentType
import track.TrackSpecUtils

/**
 * The keyboard tab of a super theme: its theme detail, the button state (1 locked, 2 loading,
 * 3 download, 4 downloading, 5 download failed, 6 downloaded, 7 applied), the download of the
 * pack theme through [PackThemeDownloadService] and applying it.
 */
class KeyboardController(application: Application) : AndroidViewModel(application) {

    class DetailState(val state: Int, val date: KeyboardDetail?)

    class ActionState(val themeId: String?, val themeInfo: ThemeProvider?)

    val detailState = MutableLiveData<DetailState>()
    val buttonState = MutableLiveData<Int>()
    val progressState = MutableLiveData<Int>()
    val actionState = MutableLiveData<ActionState>()
    val keyboardThemeLive = MutableLiveData<ThemeProvider>()

    var ralveTraItem: RalveTraItem? = null
    val trackSource = ContentType.KEYBOARD
    var showType = "manual"
    var autoApply = false
    var clickType = ""

    fun loadKeyboardDetail(item: RalveTraItem) {
        ralveTraItem = item
        val detail = KeyboardDetail.from(item)
        if (detail == null) {
            detailState.value = DetailState(3, null)
            return
        }
        detailState.value = DetailState(2, detail)
        val theme = ThemeManager.getInstance().findPackTheme(detail.pkgName)
        buttonState.value = when {
            theme != null && ThemeManager.getInstance().isSameTheme(theme) -> 7
            theme != null -> 6
            Subscribe2.isSubscribed() || (item.lock?.type ?: 0) == 0 -> 3
            else -> 1
        }
    }

    fun isDownloading() = buttonState.value == 4

    fun startDownload() {
        val detail = detailState.value?.date ?: return
        if (ThemeManager.getInstance().findPackTheme(detail.pkgName) != null) {
            buttonState.value = 6
            return
        }
        if (detail.zipUrl.isEmpty()) {
            buttonState.value = 5
            return
        }
        buttonState.value = 4
        progressState.value = 0
        PackThemeDownloadService.startDownload(getApplication(), detail.name, detail.zipUrl, detail.pkgName)
    }

    /** A progress or status broadcast of [PackThemeDownloadService] for this theme's zip. */
    fun handleDownloadUpdate(intent: Intent?) {
        val detail = detailState.value?.date ?: return
        if (intent == null || intent.getStringExtra("url") != detail.zipUrl) return
        if (intent.action == PackThemeDownloadService.ACTION_PROGRESS) {
            progressState.value = intent.getIntExtra("progress", 0)
        } else if (intent.action == PackThemeDownloadService.ACTION_STATUS) {
            buttonState.value = if (intent.getIntExtra("status", 0) == PackThemeDownloadService.STATUS_DONE) 6 else 5
        }
    }

    fun applyTheme() {
        val detail = detailState.value?.date ?: return
        val manager = ThemeManager.getInstance()
        val theme = manager.findPackTheme(detail.pkgName)
        if (theme == null) {
            startDownload()
            return
        }
        if (!manager.isSameTheme(theme)) {
            manager.applyTheme(theme)
        }
        keyboardThemeLive.value = theme
        buttonState.value = 7
        actionState.value = ActionState(detail.pkgName, theme)
    }

    fun applyKeyboard() = applyTheme()

    fun downloadKeyboard() = startDownload()

    fun launchFreePack(intent: Intent?, autoApply: Boolean, clickType: String) {
        val pack = ralveTraItem ?: return
        if (intent == null) return
        this.autoApply = autoApply
        this.clickType = clickType
        val spec = j_2.f(trackSource, pack)
        j_2.u(intent, spec)
        if (autoApply) {
            addTrackExtras(spec)
            j_2.y(intent, spec)
        } else {
            j_2.s(intent, spec)
        }
    }

    fun launchLockedPack(intent: Intent?, autoApply: Boolean, clickType: String) {
        val pack = ralveTraItem ?: return
        if (intent == null) return
        this.autoApply = autoApply
        this.clickType = clickType
        val spec = j_2.f(trackSource, pack)
        TrackSpecUtils.applyLock(spec, pack.lock ?: Lock.VIDEO)
        j_2.o(intent, spec)
        if (autoApply) {
            addTrackExtras(spec)
            j_2.x(intent, spec)
        } else {
            j_2.r(intent, spec)
        }
    }

    fun launchUnlockable(intent: Intent?, autoApply: Boolean, clickType: String) {
        val pack = ralveTraItem ?: return
        if (intent == null) return
        this.autoApply = autoApply
        this.clickType = clickType
        val spec = j_2.f(trackSource, pack)
        TrackSpecUtils.applyLock(spec, pack.lock ?: Lock.VIDEO)
        j_2.v(intent, spec)
        if (autoApply) {
            addTrackExtras(spec)
            j_2.z(intent, spec)
        } else {
            j_2.t(intent, spec)
        }
    }

    fun reportShow(intent: Intent?, autoApply: Boolean, clickType: String) = launchFreePack(intent, autoApply, clickType)

    fun reportDownload(intent: Intent?, autoApply: Boolean, clickType: String) = launchUnlockable(intent, autoApply, clickType)

    fun reportApply(intent: Intent?, autoApply: Boolean, clickType: String) = launchLockedPack(intent, autoApply, clickType)

    /** The keyboard applied: reported as its apply (or as part of the pack's one-tap apply). */
    fun applyTrackSpec(intent: Intent?) = launchLockedPack(intent, autoApply, clickType)

    fun addTrackExtras(spec: TrackSpec) {
        spec.putExtra("click_type", clickType)
        spec.putExtra("show_type", showType)
    }
}
