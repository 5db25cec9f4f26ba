// Stand-in for Google Play Billing: a client that connects and answers "not purchased".
// Product queries answer placeholder details for the asked ids (no price), purchase queries
// answer only what a test gave with TestPurchases, and a purchase flow ends with USER_CANCELED
// without buying. Callbacks run on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private final PurchasesUpdatedListener purchasesListener;
    private volatile boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        purchasesListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ready) {
                listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null);
                return;
            }
            List<SkuDetails> list = new ArrayList<>();
            try {
                for (String sku : params.skus) {
                    JSONObject json = new JSONObject()
                            .put("productId", sku)
                            .put("type", params.skuType)
                            .put("title", sku)
                            .put("description", "")
                            .put("price", "")
                            .put("price_amount_micros", 0L)
                            .put("price_currency_code", "USD");
                    list.add(new SkuDetails(json.toString()));
                }
            } catch (JSONException e) {
                listener.onSkuDetailsResponse(result(BillingResponseCode.ERROR, e.getMessage()), null);
                return;
            }
            listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), list);
        });
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ready) {
                listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"),
                        new ArrayList<>());
                return;
            }
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), TestPurchases.owned(skuType));
        });
    }

    /** Nothing is bought: the flow "opens" (OK) and then ends with USER_CANCELED. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (purchasesListener != null) {
                purchasesListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    BillingResult acknowledge(AcknowledgePurchaseParams params) {
        return TestPurchases.acknowledge(params.getPurchaseToken())
                ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult r = acknowledge(params);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAcknowledgePurchaseResponse(r));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult r = TestPurchases.consume(params.getPurchaseToken())
                ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsumeResponse(r, params.getPurchaseToken()));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
