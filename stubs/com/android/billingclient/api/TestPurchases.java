// Stand-in for Google Play Billing: the owned purchases. Empty unless a test calls give();
// nothing in the app itself can add to it.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class TestPurchases {
    private static final Map<String, JSONObject> OWNED = new LinkedHashMap<>();
    private static final Map<String, String> TYPES = new LinkedHashMap<>();

    private TestPurchases() {
    }

    /** For tests only: makes the user own {@code sku} (of BillingClient.SkuType {@code skuType}), not yet acknowledged. */
    public static synchronized Purchase give(String sku, String skuType) {
        String token = UUID.randomUUID().toString();
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA.test-" + token.substring(0, 8))
                    .put("productIds", new JSONArray().put(sku))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", token)
                    .put("acknowledged", false)
                    .put("autoRenewing", BillingClient.SkuType.SUBS.equals(skuType));
            OWNED.put(token, json);
            TYPES.put(token, skuType);
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For tests only: owns nothing again. */
    public static synchronized void clear() {
        OWNED.clear();
        TYPES.clear();
    }

    static synchronized List<Purchase> owned(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (Map.Entry<String, JSONObject> e : OWNED.entrySet()) {
            if (skuType == null || skuType.equals(TYPES.get(e.getKey()))) {
                try {
                    list.add(new Purchase(e.getValue().toString(), ""));
                } catch (JSONException ignored) {
                }
            }
        }
        return list;
    }

    static synchronized boolean acknowledge(String token) {
        JSONObject json = token == null ? null : OWNED.get(token);
        if (json == null) return false;
        try {
            json.put("acknowledged", true);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    static synchronized boolean consume(String token) {
        TYPES.remove(token);
        return token != null && OWNED.remove(token) != null;
    }
}
