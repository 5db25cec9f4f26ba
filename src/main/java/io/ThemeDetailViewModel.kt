/*
 * Holds a theme detail screen's state. It reads the theme's identity from the launching Intent,
 * fetches the full theme by key in viewModelScope, and exposes the theme and an apply-button state
 * as LiveData. loadFromIntent must run first because it fills pkgName, vip, lock and zipUrl, which
 * updateApplyState and the tracking builders read. updateApplyState runs after each successful
 * fetch and can be called again to refresh the state. The tracking methods build TrackSpec objects
 * from the loaded theme and lock.
 */
package io

import android.content.Intent
import androidx.constraintlayout.core.motion.a_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.zalrara.kikaguide.moduleBussiness.theme.model.Designer
import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme
import com.bralerix.data.model.keyboard.WrapperTheme
import com.bralerix.model.app.Item
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec
import app.analytics.AnalyticsReporter
import app.data.network.ThemeRepository
import app.store2.DownloadManager
import app.theme.ThemeManager
import app.theme.vip.ThemeVipCache
import kotlinx.coroutines.launch
import subscribe.Subscribe2
import track.TrackSpecUtils

class ThemeDetailViewModel : ViewModel() {

    // ---- 数据 ----
    private val _theme = MutableLiveData<Theme?>()
    val themeState: LiveData<Theme?> = _theme

    /**
     * Within this class it is only ever set to true, when there is no key or the fetch returns no
     * theme.
     */
    private val _loading = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = _loading

    // ---- Params from intent and fetched theme ----
    var lock: Lock? = null
    /**
     * Comes from the fetched theme's raw zip URL; updateApplyState looks up an existing download
     * task by it.
     */
    var zipUrl: String? = null
    var pkgName: String = ""
    var source: String = ""
    /**
     * Read from key_for_vip; when true, it forces the fetched theme's vip flag on.
     */
    var vip: Boolean = false

    // ---- Apply 状态 ----
    private val _applyState = MutableLiveData<ApplyState>()
    val applyStateAlias: LiveData<ApplyState> = _applyState

    // ---- Download progress ----
    private val _progressState = MutableLiveData<Int>()
    val progressState: LiveData<Int> = _progressState

    // ---- Error flags ----
    private val _downloadErrorState = MutableLiveData<Boolean>()
    val downloadErrorState: LiveData<Boolean> = _downloadErrorState

    private val _networkErrorState = MutableLiveData<Boolean>()
    val networkErrorState: LiveData<Boolean> = _networkErrorState

    // ---- Fetch separate from loading ----
    private val _fetchingState = MutableLiveData<Boolean>()
    /**
     * True only while the fetch coroutine runs, separate from loading, which marks a missing
     * theme.
     */
    val fetchingState: LiveData<Boolean> = _fetchingState

    // ---- Intent 解析 ----
    fun loadFromIntent(intent: Intent, skipFetch: Boolean) {
        val key: String
        val name: String

        val mustItem = intent.getSerializableExtra("key_item") as Item?
        val theme = intent.getSerializableExtra("key_theme") as Theme?

        source = intent.getStringExtra("key_source") ?: ""

        // Identity priority: a Theme extra wins over an Item extra, which wins over the plain key
        // and package_name strings; missing values become empty strings.
        when {
            theme != null -> {
                key = theme.key ?: ""
                name = theme.pkg_name ?: ""
            }
            mustItem != null -> {
                key = mustItem.key ?: ""
                name = mustItem.pkgName ?: ""
            }
            else -> {
                key = intent.getStringExtra("key") ?: ""
                name = intent.getStringExtra("package_name") ?: ""
            }
        }

        vip = intent.getBooleanExtra("key_for_vip", false)
        // Set from the intent before any fetch, so it is usable even when skipFetch returns early;
        // a successful fetch overwrites it.
        pkgName = name

        @Suppress("UNUSED_VARIABLE")
        val designer = intent.getSerializableExtra("key_designer") as Designer?

        if (skipFetch) return

        // A blank key, for example when no extra supplied one, skips the network call and just
        // flags loading.
        if (key.isBlank()) {
            _loading.value = true
            return
        }

        viewModelScope.launch {

            _fetchingState.value = true

            val response: WrapperTheme? = ThemeRepository.fetchTheme(key)

            val remoteTheme = response?.theme

            // Both a null response and a response without a theme land here.
            if (remoteTheme == null) {
                _loading.value = true
            } else {
                lock = response?.lock
                zipUrl = remoteTheme.android_raw_zip_url

                if (vip) remoteTheme.vip = true

                pkgName = remoteTheme.pkg_name ?: ""
                // pkgName is updated before the theme is published, so observers and
                // updateApplyState see the remote package name.
                _theme.value = remoteTheme

                // Must come after _theme is set, because updateApplyState returns early while the
                // theme is null.
                updateApplyState()

                // The Item from the intent is updated in place with the remote name and package.
                mustItem?.let {
                    it.name = remoteTheme.name
                    it.pkgName = remoteTheme.pkg_name
                }
            }

            _fetchingState.value = false
        }
    }

    // ---- Track ----
    fun trackApply(): AnalyticsReporter.ParamsBuilder {

        // Uses only fixed page, type and title values, not the loaded theme or lock.
        val spec = TrackSpec().apply {
            pageName = "main_apply"
            type = "keyboard"
            title = "main_theme"
        }

        val context = App.getContext()
        val params = TrackSpecUtils.buildInstalledBundle(context)

        TrackSpecUtils.putTrackSpec(params, spec)

        return params
    }

    fun buildTrackSpec(intent: Intent): TrackSpec {

        val theme = _theme.value
        val spec = TrackSpec()

        // Falls back to the source read in loadFromIntent when the intent has no page_name; title
        // and key fall back to "0" when no theme is loaded.
        spec.pageName = intent.getStringExtra("page_name") ?: source
        spec.type = "keyboard"
        spec.title = theme?.name ?: "0"
        spec.key = theme?.key ?: "0"
        spec.unlockList = TrackSpecUtils.getLockTypeLabel(lock)
        spec.unlockType = TrackSpecUtils.getLockTypeLabelFallback(lock)

        // Only lock type 1 sets a cost count of 1; other types leave costCnt at its default.
        if (lock?.type == 1) {
            spec.costCnt = 1
        }

        spec.target = "0"

        return spec
    }

    fun trackDetailPage(intent: Intent?, name: String?) {

        // A null intent skips tracking entirely.
        if (intent == null) return

        val spec = buildTrackSpec(intent)

        a_2.i(
            "getContext()",
            spec,
            "rs_detail_page",
            name
        )
    }

    fun trackUnlockPopup(intent: Intent?, action: String) {

        if (intent == null) return

        val spec = buildTrackSpec(intent)

        a_2.i(
            "getContext()",
            spec,
            "rs_unlock_popup",
            action
        )
    }

    /**
     * Checks run in priority order and the first match wins: current theme gives APPLIED,
     * installed pack gives APPLY, a bought VIP theme gives DOWNLOADING or DOWNLOAD, and the rest
     * depends on subscription and lock.
     */
    fun updateApplyState() {

        if (_theme.value == null) return

        val tm = ThemeManager.getInstance()

        // 当前使用的主题
        if (tm.isCurrentTheme(pkgName)) {
            _applyState.value = ApplyState.APPLIED
            return
        }

        // 已安装的主题
        if (tm.isPackThemeInstalled(pkgName)) {
            _applyState.value = ApplyState.APPLY
            return
        }

        // VIP 已购买
        if (ThemeVipCache.getInstance().isBought(pkgName)) {

            // A task already registered for zipUrl is shown as DOWNLOADING, otherwise as DOWNLOAD.
            val exist = DownloadManager.InstanceHolder.INSTANCE.findTask(zipUrl)

            if (exist != null) {
                _applyState.value = ApplyState.DOWNLOADING
            } else {
                _applyState.value = ApplyState.DOWNLOAD
            }

            return
        }

        // Subscribe / reward
        if (!Subscribe2.isSubscribed) {

            // For a non-subscriber, no lock or lock type 0 gives FREE; any other type, for example
            // 1, needs REWARD_UNLOCK.
            if (lock == null || lock!!.type == 0) {

                _applyState.value = ApplyState.FREE

            } else {

                _applyState.value = ApplyState.REWARD_UNLOCK
            }

            return
        }

        // Subscribers get FREE whatever the lock.
        _applyState.value = ApplyState.FREE
    }

}
