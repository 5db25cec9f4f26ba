// Stand-in for AppLovin MAX SDK: called with the revenue of an impression.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
