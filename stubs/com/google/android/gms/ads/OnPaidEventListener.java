// Stand-in for Google Mobile Ads (AdMob): called with the value of an impression.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
