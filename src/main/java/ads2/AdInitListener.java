/*
 * Handles the end of Mobile Ads SDK initialization. It reads the status of the MobileAds adapter,
 * sets AdManager's shared readiness flag and notifies AdManager, logging the details when debug is
 * on.
 */
package ads2;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class AdInitListener implements OnInitializationCompleteListener {

    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        AdManager adManager = AdManager.INSTANCE;
        Map statusMap = status.getAdapterStatusMap();
        AdapterStatus mobileAdsStatus = (AdapterStatus)statusMap.get("com.google.android.gms.ads.MobileAds");
        AdapterStatus.State initializationState;
        // A map without this key leaves the state null, so isReady comes out false.
        if (mobileAdsStatus != null) {
            initializationState = mobileAdsStatus.getInitializationState();
        } else {
            initializationState = null;
        }
        boolean isReady = AdapterStatus.State.READY == initializationState;
        // The flag is set and AdManager is notified whatever the state, even when the adapter
        // entry is missing; isReady only reaches the debug log.
        AdManager.admobReady.set(true);
        adManager.notifySdkInitialized();
        if (AdManager.debugEnabled) {
            Log.i("AdPack:", " AdManager:  initAdMob: Initialized statusMap = " + statusMap + " , complete with status: "
                    + initializationState + " , isReady: " + isReady);
        }

    }

}
