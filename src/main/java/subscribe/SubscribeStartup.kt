package subscribe

import android.app.Application
import billing.subscribe.BillingHolder
import prefs.SPUtils

/** Starts the subscription part with the process: its preferences and the billing client's application and scope. */
object SubscribeStartup {
    @JvmStatic
    fun init(app: Application) {
        SPUtils.init(app)
        BillingHolder.config.application = app
        BillingHolder.config.defaultScope = Subscribe2.scope
        BillingHolder.config.publicKey = ""
    }
}
