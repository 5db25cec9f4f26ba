// Stand-in for the AppLovin SDK (postback helper) under its R8 name: tells the listener the postback went out.
package com.applovin.impl.sdk.utils;

import com.applovin.sdk.AppLovinPostbackListener;

public final class m_2 {
    public static void N(AppLovinPostbackListener listener, String url) {
        listener.onPostbackSuccess(url);
    }
}
