/*
 * Startup component that initialises ads when constructed. In onDestroy it reads the advertising
 * ID, stores it in preferences and in AgentCore.countryCode, then expires the ad agent. onInit
 * loads a saved authorization flag into AgentCore.hideModel. containsWord checks a code against
 * ConfigManager's matcher and stored entries, and reports lookup failures to the agent as message
 * 1002.
 */
package app.startup;

import android.os.Message;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.bralerix.plugin.manager.App;

import ads.AdsFactory;
import ads.AdsInitializer;

import analytics.AnalyticsAgent;

import app.agent.AgentCore;
import app.startup2.AppContextHolder;
import app.ui.callbacks.PrivacyPolicyDialog;

import config.ConfigManager;

import util.PrefUtils;

public final class AdIdProvider implements Lifecycle2 {

    public AnalyticsAgent dispatcher;

    public AdIdProvider() {
        AdsInitializer.init(App.getContext());
        dispatcher = AdsFactory.getAgent();
    }

    @Override
    public void onDestroy() {
        try {
            // getAdvertisingIdInfo blocks on a service call and must not run on the main thread.
            // Any failure, including missing Play services, is swallowed, so dispatcher.onExpire
            // still runs.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppContextHolder.getInstance().getContext());
            final String adId = adInfo != null ? adInfo.getId() : null;
            if (adId != null) {
                PrefUtils.setPref("pref_ga_id", adId);
                AgentCore.countryCode = adId;
            }
        } catch (Throwable throwable) {

        }
        dispatcher.onExpire();
    }

    @Override
    public void onInit() {
        String[] countryCodes = PrivacyPolicyDialog.countryCodes;
        AgentCore.hideModel = PrefUtils.getBoolean("authorization_status", false);
    }

    /**
     * Return whether the country code is accepted.
     */
    public final boolean containsWord(String countryCode) {
        boolean authorize;
        // When sending is enabled, every code is accepted without consulting the config.
        if (AgentCore.sendingEnabled) return true;
        try {
            ConfigManager manager = ConfigManager.getInstance();
            // Both lookups use the lower-cased code, so "US" and "us" match alike. A null code
            // throws NullPointerException, which is caught, reported as 1002, and answered with
            // false.
            authorize = manager.matcher.matches(countryCode.toLowerCase())
                    || manager.store.entries.containsKey(countryCode.toLowerCase());
        } catch (Exception ex) {
            AnalyticsAgent dispatcher = this.dispatcher;
            Message message = dispatcher.handler.obtainMessage(1002);
            message.obj = ex;
            dispatcher.handler.sendMessage(message);
            return false;
        }
        return authorize;
    }
}
