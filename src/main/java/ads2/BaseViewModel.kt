package ads2

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads2.ViewAd
import com.kk.adpack.config.AdUnit
import com.kk.adpack.config.BannerExtra

/**
 * View model of a store list with native ad slots. A slot without an ad asks for one ([onAdItemClick]);
 * the page, which has the activity, then loads it from the list's placement ([showAdCover]); a loaded ad
 * is handed back for its slot through [adEvent].
 */
abstract class BaseViewModel : ViewModel() {

    /** The native placement that fills this list's ad slots. */
    abstract fun getAdLoader(): AdLoader

    private val coverLiveData = MutableLiveData<Int?>()
    val coverIndex: LiveData<Int?> = coverLiveData

    val adLiveData = MutableLiveData<Pair<Int, ViewAd>>()
    val adEvent: LiveData<Pair<Int, ViewAd>> = adLiveData

    fun onAdItemClick(position: Int) {
        coverLiveData.value = position
    }

    fun showAdCover(activity: Activity, index: Int) {
        coverLiveData.value = null
        val loader = getAdLoader()
        if (!loader.isLoaded()) {
            loader.load(activity)
            return
        }
        adLiveData.value = index to PlacementAd(loader, activity)
    }

    /** The placement's loaded ad view, put into the slot's container when the slot is bound. */
    private class PlacementAd(private val loader: AdLoader, private val activity: Activity) :
        ViewAd(loader.oid, AdUnit("max", 0, 0, loader.oid, false, 0, BannerExtra())) {

        override fun renderInto(container: ViewGroup) {
            loader.show(container, activity)
        }

        override fun releaseResources() {
        }
    }
}
