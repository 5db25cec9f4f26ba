package billing.subscribe

import android.annotation.SuppressLint
import com.kk.subscribe.sdk.BillingDataSource
import com.kk.subscribe.sdk.BillingRepository

@SuppressLint("StaticFieldLeak")
internal object BillingHolder {
    val config: BillingConfig = BillingConfig()
    /**
     * Gates debug logging in the billing helpers; it is a field of its own, not config.isDebug.
     */
    var isDebug = false
    /**
     * Reads the config's lateinit fields on first access, so they must be assigned before
     * repository is first read; later config changes do not reach the built instance.
     */
    val clientLazy: Lazy<BillingDataSource> = lazy {
        BillingDataSource(
            config.application,
            config.defaultScope,
            config.publicKey
        )
    }
    val repositoryLazy: Lazy<BillingRepository> = lazy {
        BillingRepository(clientLazy.value)
    }

    val repository: BillingRepository
        get() {
            return repositoryLazy.value
        }
}
