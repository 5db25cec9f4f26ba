package subscribe

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import billing.subscribe.BillingHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import prefs.SPUtils

/**
 * Starts the subscription part with the process: its preferences and the billing client's application and scope;
 * the billing repository follows the process lifecycle (connects on create, reads the owned purchases on resume),
 * and whether a full subscription is owned is saved as the VIP state, as the VIP page saves it.
 */
object SubscribeStartup {
    @JvmStatic
    fun init(app: Application) {
        SPUtils.init(app)
        BillingHolder.config.application = app
        BillingHolder.config.defaultScope = Subscribe2.scope
        BillingHolder.config.publicKey = ""
        val repository = BillingHolder.repository
        repository.addSkus(Subscribe2.fullSubSkus)
        combineIncludeAllTrue(*Subscribe2.fullSubSkus.map { repository.getFlow(it) }.toTypedArray())
            .onEach { Subscribe2.saveSubscriptionState(it) }
            .launchIn(Subscribe2.scope)
        ProcessLifecycleOwner.get().lifecycle.addObserver(repository)
    }
}
