/*
 * Serves one partner entry host type: it decides from remote config whether the entry is enabled,
 * holds the fetched entry in LiveData, and opens its web page with a click report.
 * fetchPartnerEntry calls isPartnerEntryEnable first and then passes config along, so config is
 * filled only for type 3.
 */
package app.galvedex

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.remoteconfig.RemoteConfig

import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.partner.GalveDexConfig
import com.bralerix.data.model.partner.GalveDexEntry
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.PartnerWebPageActivity

import data.remote.PartnerRemoteDataSource

import track.TrackSpecUtils.buildInstalledBundle
import track.EventReporter.reportEvent

class PartnerEntryViewModel(val type: Int) : ViewModel() {

    val entryLiveData = MutableLiveData<GalveDexEntry>()

    var config: GalveDexConfig? = null

    val entry: LiveData<GalveDexEntry> = entryLiveData

    suspend fun isPartnerEntryEnable(): Boolean {
        // Types 1 and 2 compare remote string flags against fixed values, and any type other than
        // 1, 2 or 3 is disabled.
        if (type == 1) {
            return RemoteConfig.getString("galvedex_theme_config") == "1"
        }
        if (type == 2) {
            return RemoteConfig.getString("galvedex_config") == "0"
        }
        if (type == 3) {
            config = data.remote.GalveDexConfigLoader().getConfig()
            // Type 3 is enabled only with a loaded, enabled config whose picture list is
            // non-empty.
            return config != null && config!!.enable && config!!.picList != null && config!!.picList!!.isNotEmpty()
        }
        return false
    }

    fun openPartnerPage(activity: Activity, pageName: String, spec: TrackSpec) {
        val link = entryLiveData.value?.link
        // Nothing opens and nothing is reported until an entry with a link has been published.
        if (link != null) {
            val title = activity.getString(R.string.web_title_galvedex)
            activity.startActivity(
                PartnerWebPageActivity.newIntent(
                    activity, title, link
                )
            )
            spec.putExtra("page_name", pageName)
            val bundle = buildInstalledBundle(activity)
            spec.getExtras().forEach { (k, v) -> bundle.putParam(k, v) }
            reportEvent("galvedex_enter", "click", bundle)
        }
    }

    class ViewModelFactory(private val type: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // modelClass is ignored, so the factory always builds a PartnerEntryViewModel for its
            // type.
            return PartnerEntryViewModel(type) as T
        }
    }
}
