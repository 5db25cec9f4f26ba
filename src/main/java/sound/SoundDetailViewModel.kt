/*
 * Holds the UI state for one sound's detail screen as LiveData and works out its download or apply
 * status. updateApplyState reads sound, targetName and downloadState, which callers set
 * beforehand, and publishes one DownloadState. buildTrackSpec turns an Intent into analytics
 * params titled with the sound's name. Clearing the view model releases the sound player.
 */
package sound

import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsReporter
import app.sound.DownloadState
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec
import app.sound.SoundPlayerManager
import track.TrackSpecUtils

class SoundDetailViewModel : ViewModel() {
    // 图标
    private val _iconLiveData = MutableLiveData<Drawable?>()
    val iconData: MutableLiveData<Drawable?> = _iconLiveData

    // 名称
    private val _nameLiveData = MutableLiveData<String?>()
    val nameData: MutableLiveData<String?> = _nameLiveData

    // 状态
    private val _statusLiveData = MutableLiveData<DownloadState>()
    val statusData: MutableLiveData<DownloadState> = _statusLiveData

    // 是否在播放
    private val _isPlayingData = MutableLiveData(false)
    val isPlayingData: MutableLiveData<Boolean> = _isPlayingData

    private val _isVisibleData = MutableLiveData(false)
    val isVisibleData: MutableLiveData<Boolean> = _isVisibleData

    // 是否在保存中
    private val _isSavingLiveData = MutableLiveData(false)
    val isSavingData: MutableLiveData<Boolean> = _isSavingLiveData

    // progress
    private val _progressLiveData = MutableLiveData(0)
    val progressData: MutableLiveData<Int> = _progressLiveData

    var sound: Sound? = null
    var targetName: String? = null
    /**
     * Compared against stateDownloading (1) and stateDone (2); any other value, including the
     * initial 0, means not yet downloaded.
     */
    var downloadState: Int

    val stateDownloading: Int = 1
    val stateDone: Int = 2

    init {
        this.downloadState = 0
    }

    /**
     * Starts from the Intent's track spec, or a fresh one when there is none, sets type and title
     * (empty when sound is null), then puts it into a bundle built from the app context.
     */
    fun buildTrackSpec(intent: Intent?): AnalyticsReporter.ParamsBuilder {
        var spec = TrackSpecUtils.fromIntent(intent)
        if (spec == null) {
            spec = TrackSpec()
        }
        spec!!.type = "sound"
        spec.title = sound?.name ?: ""
        val params: AnalyticsReporter.ParamsBuilder =
            TrackSpecUtils.buildInstalledBundle(App.getContext())
        TrackSpecUtils.putTrackSpec(params, spec)
        return params
    }

    fun updateApplyState() {
        val apply: DownloadState = DownloadState.APPLY
        val applied: DownloadState = DownloadState.APPLIED
        val downloading: DownloadState = DownloadState.DOWNLOADING
        val download: DownloadState = DownloadState.DOWNLOAD

        // With no sound nothing is published, so statusData keeps its previous value.
        val sound = this.sound ?: return
        val name = targetName
        // A sound counts as applied when targetName contains its name or its package name as a
        // substring; e.g. targetName "rain_pack" matches name "rain".
        if (!name.isNullOrBlank()) {
            if (!sound.name.isNullOrBlank()) {
                if (name.contains(
                        sound.name
                    )
                ) {
                    _statusLiveData.value = applied
                    return
                }
            }
            if (!sound.pkgName.isNullOrBlank()) {
                if (name.contains(
                        sound.pkgName
                    )
                ) {
                    _statusLiveData.value = applied
                    return
                }
            }
        }

        val type = sound.type
        // only sound types 5 and 2 go through the download states
        if (5 == type || 2 == type) {
            // downloadState 1 shows DOWNLOADING, 2 shows APPLY and any other value shows DOWNLOAD;
            // sounds of other types always show APPLY.
            if (downloadState == this.stateDownloading) {
                _statusLiveData.value = downloading
            } else if (downloadState == this.stateDone) {
                _statusLiveData.value = apply
            } else {
                _statusLiveData.value = download
            }
        } else {
            _statusLiveData.value = apply
        }
    }

    override fun onCleared() {
        // Releases the instance from SoundPlayerManager.getInstance() so playback does not go on
        // after the screen is gone.
        SoundPlayerManager.getInstance().release()
        super.onCleared()
    }
}
