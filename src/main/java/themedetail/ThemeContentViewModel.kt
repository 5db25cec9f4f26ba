package themedetail

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.data.network.ThemeRepository
import app.input3.ActivityLauncher
import app.startup2.AppContextHolder
import app.theme.ThemeManager
import app.theme.vip.ThemeVipCache
import com.bralerix.service.PackThemeDownloadService
import com.zalrara.kikaguide.moduleBussiness.theme.model.Designer
import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme
import io.ApplyState
import keyboard.event.TmUnlockRw
import kotlinx.coroutines.launch

/**
 * The theme content page: the theme of the intent (fetched by its key when only the key is given),
 * its designer, and its download (unlocked by a rewarded ad when locked) up to applying it.
 */
class ThemeContentViewModel(intent: Intent) : ViewModel() {

    var theme: Theme? = null
    var designer: Designer? = intent.getSerializableExtra("key_designer") as Designer?
    val pageName: String? = intent.getStringExtra("page_name")
    val packageName: String? get() = theme?.pkg_name
    val url: String? get() = theme?.android_raw_zip_url

    val connectionErrorValue = MutableLiveData<Boolean>()
    val connectionError: LiveData<Boolean> = connectionErrorValue
    val themeImageValue = MutableLiveData<String?>()
    val themeImage: LiveData<String?> = themeImageValue
    val designerAvatarValue = MutableLiveData<String?>()
    val designerAvatar: LiveData<String?> = designerAvatarValue
    val designerNameValue = MutableLiveData<String?>()
    val designerName: LiveData<String?> = designerNameValue
    val downloadSizeValue = MutableLiveData<Long>()
    val downloadSize: LiveData<Long> = downloadSizeValue
    val downloadState = MutableLiveData<ApplyState?>(ApplyState.INITIAL)
    val tryKeyboardValue = MutableLiveData<String?>()
    val tryKeyboard: LiveData<String?> = tryKeyboardValue
    val downloadProgressValue = MutableLiveData<Int>()
    val downloadProgress: LiveData<Int> = downloadProgressValue
    val downloadFailedValue = MutableLiveData<Boolean>()
    val downloadFailed: LiveData<Boolean> = downloadFailedValue
    val progressVisibilityValue = MutableLiveData<Boolean>()
    val progressVisibility: LiveData<Boolean> = progressVisibilityValue
    val openDesignerValue = MutableLiveData<Designer?>()
    val openDesigner: LiveData<Designer?> = openDesignerValue
    val closeOnExitValue = MutableLiveData<Boolean>()
    val closeOnExit: LiveData<Boolean> = closeOnExitValue
    val interstitialValue = MutableLiveData<Boolean>()
    val interstitial: LiveData<Boolean> = interstitialValue
    val applyEnabled = MutableLiveData<Boolean>()
    val enableButton: LiveData<Boolean> = applyEnabled

    init {
        val given = intent.getSerializableExtra("key_theme") as Theme?
        if (given != null) {
            showTheme(given)
        }
        val key = given?.key ?: intent.getStringExtra("key")
        if (!key.isNullOrEmpty()) {
            viewModelScope.launch {
                val wrapper = ThemeRepository.fetchTheme(key)
                val fetched = wrapper?.theme
                if (fetched == null) {
                    if (theme == null) connectionErrorValue.value = true
                } else {
                    fetched.lock = wrapper.lock
                    showTheme(fetched)
                }
                progressVisibilityValue.value = false
            }
        } else {
            progressVisibilityValue.value = false
        }
    }

    private fun showTheme(value: Theme) {
        theme = value
        themeImageValue.value = value.preview ?: value.previewCompress
        value.author?.let {
            designerAvatarValue.value = it.icon
            designerNameValue.value = it.name
        }
        downloadSizeValue.value = value.noadZipSize
        refreshState()
    }

    /** The state of the theme: applied or installed (finished), locked (paid) or free to download. */
    fun refreshState() {
        val pkgName = packageName.orEmpty()
        val manager = ThemeManager.getInstance()
        downloadState.value = when {
            manager.isCurrentTheme(pkgName) -> ApplyState.FAKE_APPLIED
            manager.isPackThemeInstalled(pkgName) -> ApplyState.FINISH
            downloadState.value == ApplyState.DOWNLOADING -> ApplyState.DOWNLOADING
            theme?.lock?.type?.let { it != 0 } == true && !ThemeVipCache.getInstance().isBought(pkgName) -> ApplyState.PAID
            else -> ApplyState.FREE
        }
        applyEnabled.value = downloadState.value == ApplyState.FINISH || downloadState.value == ApplyState.FAKE_APPLIED
    }

    /** Shows the rewarded ad on the page in front; the reward unlocks the theme and starts its download. */
    fun unlock() {
        val pkgName = packageName ?: return
        TmUnlockRw.onRewarded = {
            ThemeVipCache.getInstance().addBought(pkgName)
            download()
        }
        downloadState.value = ApplyState.PENDING
        val activity = ActivityLauncher.activityRef?.get()
        if (activity == null || !TmUnlockRw.show(activity)) {
            refreshState()
        }
    }

    fun download() {
        val value = theme ?: return
        val zipUrl = url ?: return
        downloadState.value = ApplyState.DOWNLOADING
        downloadProgressValue.value = 0
        PackThemeDownloadService.startDownload(
            AppContextHolder.getInstance().getContext(), value.name.orEmpty(), zipUrl, value.pkg_name.orEmpty()
        )
    }

    /** The download ended: installed it is ready to apply, otherwise it may be retried. */
    fun onDownloadEnd() {
        val installed = ThemeManager.getInstance().isPackThemeInstalled(packageName.orEmpty())
        downloadState.value = if (installed) ApplyState.FINISH else ApplyState.DOWNLOAD_FAILED
        applyEnabled.value = installed
    }
}

/** Makes the page's view model from the intent that opened the page. */
class ThemeContentViewModelFactory(private val intent: Intent) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ThemeContentViewModel(intent) as T
}
