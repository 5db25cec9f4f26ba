/*
 * Runs as a work-submission callback that reads the advertising ID through Google Play services
 * using the app-wide context. It saves the ID under pref_ga_id, copies it into
 * AgentCore.countryCode and sets ParamCache.cache to null. Nothing happens when no context is
 * available, and any thrown error is swallowed, leaving the earlier values as they were.
 */
package app.notify;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.zalrara.modulesystem.workman.WorkMan;

import app.startup2.AppContextHolder;
import app.agent.AgentCore;
import util.PrefUtils;

public final class AdIdCallback implements WorkMan.WorkSubmitCallback {
    public AdIdCallback() {
    }

    @Override
    public void done(Object arg) {
        Class adIdClass = (Class) arg;
        try {
            Context context = AppContextHolder.getInstance().getContext();
            if (context != null) {
                // getAdvertisingIdInfo blocks and throws when called on the main thread; the catch
                // below turns that into a silent no-op.
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (adInfo != null) {
                    String adId = adInfo.getId();
                    PrefUtils.putString("pref_ga_id", adId);
                    AgentCore.countryCode = adId;
                    ParamCache.cache = null;
                }
            }
        } catch (Throwable ignored) {}
    }
}
