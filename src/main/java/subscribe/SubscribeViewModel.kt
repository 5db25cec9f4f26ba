/*
 * Holds the subscription page state: the shared billing repository, LiveData for cards, list
 * items, the subscribed flag and one-shot toast messages, plus the chosen plan and analytics spec.
 * Creating it starts AdRewardController in its scope. It also routes every buy status from the
 * data source to ObserveSkuBuyProcessState. startSubscribe stores the plan and sku before
 * launching the store flow, so the handler can read them when the result arrives.
 */
package subscribe

import android.app.Application
import android.app.Activity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.utils.ConsumableEvent as ErrorState
import billing.subscribe.BillingHolder
import billing.subscribe.SkuBuyStatus
import com.android.billingclient.api.BillingFlowParams
import com.kk.subscribe.sdk.BillingRepository
import com.kk.subscribe.ui.model.ProductConfig
import com.kk.subscribe.ui.model.SubscribeCard
import com.bralerix.data.model.Item
import com.bralerix.plugin.track.TrackSpec
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SubscribeViewModel(application: Application) : AndroidViewModel(application) {
    val billingRepository: BillingRepository = BillingHolder.repository
    val subscribeCards = MutableLiveData<List<SubscribeCard>>()
    /**
     * Each View property is the same MutableLiveData object as its backing field, not a read-only
     * copy.
     */
    val subscribeCardsView: MutableLiveData<List<SubscribeCard>> = subscribeCards
    val items = MutableLiveData<List<Item>>()
    val itemsView: MutableLiveData<List<Item>> = items
    val subscribed = MutableLiveData<Boolean>()
    val subscribedView: MutableLiveData<Boolean> = subscribed
    val toastMessage = MutableLiveData<ErrorState<Int>>()
    val toastMessageView: MutableLiveData<ErrorState<Int>> = toastMessage

    var trackSpec: TrackSpec? = null

    var productConfig: ProductConfig? = null
    var sku = ""
    init {
        viewModelScope.launch(block = AdRewardController(this))
        val subscribeSkuBuyProcessState = billingRepository.dataSource.skuBuyStatusFlow
        //订阅购买流程状态处理
        subscribeSkuBuyProcessState.onEach(ObserveSkuBuyProcessState(this)).launchIn(viewModelScope)
    }


    /** The page's track spec: the one the intent carries (or a new one), opened from [source]. */
    fun initSubPageSpec(source: String, spec: TrackSpec?) {
        // A spec passed in is reused and changed in place; a missing one is replaced by a new
        // TrackSpec.
        trackSpec = (spec ?: TrackSpec()).apply {
            pageName = "subscription_page"
            putExtra("source", source)
        }
    }

    /** Starts the store's purchase of the selected plan from [activity]. */
    fun startSubscribe(activity: Activity) {
        // Returns without doing anything when there is no list or no selected ProductConfig item.
        // If several items are selected, the first one wins.
        val cfg = items.value?.firstOrNull { it is ProductConfig && it.isSelect } as? ProductConfig ?: return
        productConfig = cfg
        sku = cfg.sku
        val dataSource = billingRepository.dataSource
        val details = dataSource.skuDetailsMap[cfg.sku]?.value
        // Without store details, the flow ends as a purchase failure, which shows the fail toast
        // and event without launching billing.
        if (details == null) {
            dataSource.setBuyStatus(SkuBuyStatus.PurchaseSubscribeFail)
            return
        }
        // SkuBuying is set before the launch, so the start event is sent even if the launch is
        // rejected.
        dataSource.setBuyStatus(SkuBuyStatus.SkuBuying)
        val result = dataSource.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build())
        // 0 is the Play Billing OK response code; only then is the flow marked in progress.
        if (result.responseCode == 0) {
            dataSource.billingFlowInProcess.value = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        sku = ""
    }
}
