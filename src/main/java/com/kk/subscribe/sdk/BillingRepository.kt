/*
 * Registers product ids with a BillingDataSource and forwards an owner's lifecycle events to it.
 * The data source's skuQueryType decides whether ids go to the in-app list or the subscription
 * list. addSkus starts a query only when the add call reports a change and the data source says it
 * is ready. Otherwise nothing is queried and only debug logs are written.
 */
package com.kk.subscribe.sdk

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import billing.subscribe.BillingHolder
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.launch

class BillingRepository(
    billingDataSource: BillingDataSource,
) : LifecycleEventObserver {

    val dataSource: BillingDataSource = billingDataSource

    /**
     * Throws IllegalArgumentException when skuQueryType is neither INAPP nor SUBS, before any list
     * is touched. When the add call returns false, the else branch below only logs.
     */
    fun addSkus(skus: List<String>) {
        var isUpdated: Boolean = false
        if (dataSource.skuQueryType == BillingClient.SkuType.INAPP) {
            dataSource.addInAppSkus(skus).let {
                if (it) isUpdated = true
            }
        } else if (dataSource.skuQueryType == BillingClient.SkuType.SUBS) {
            dataSource.addSubsSkus(skus).let {
                if (it) isUpdated = true
            }
        } else {
            throw IllegalArgumentException("type should be inapp or subs")
        }

        if (isUpdated) {
            val hasReady = dataSource.hasReady
            if (BillingHolder.isDebug) {
                Log.v("Billing/DataSource", "addSkus: hasReady = $hasReady")
            }
            // Only query the new skus once the billing client is connected
            if (hasReady) {
                // Runs asynchronously on the data source's own scope, so addSkus returns before
                // the query finishes.
                dataSource.scope.launch { dataSource.addSkuToObserverJob() }
            }
        } else {
            if (BillingHolder.isDebug) {
                Log.v("Billing/DataSource", "addSkus: $skus already known")
            }

        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (BillingHolder.isDebug) {
            Log.i("Billing/Repository", "onStateChanged: source = $source , event = $event")
        }
        // ON_START, ON_PAUSE and ON_ANY are deliberately ignored. Only create, resume, stop and
        // destroy reach the data source.
        when (event) {
            Lifecycle.Event.ON_CREATE -> dataSource.onCreate()
            Lifecycle.Event.ON_RESUME -> dataSource.onResume()
            Lifecycle.Event.ON_PAUSE -> {}
            Lifecycle.Event.ON_START -> {}
            Lifecycle.Event.ON_STOP -> dataSource.onStop()
            Lifecycle.Event.ON_DESTROY -> dataSource.onDestroy()
            Lifecycle.Event.ON_ANY -> {}
        }
    }
}
