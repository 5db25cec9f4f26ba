// Stand-in for Google Play Billing: listener for the answer to a product query.
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, java.util.List<SkuDetails> details);
}
