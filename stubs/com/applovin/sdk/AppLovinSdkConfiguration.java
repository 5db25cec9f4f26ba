// Stand-in for AppLovin MAX SDK: the configuration handed over on initialization.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
    String getCountryCode();
}
