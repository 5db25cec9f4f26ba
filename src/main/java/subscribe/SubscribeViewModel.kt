package subscribe

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.utils.ConsumableEvent as ErrorState
import billing.subscribe.BillingHolder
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


    override fun onCleared() {
        super.onCleared()
        sku = ""
    }
}
