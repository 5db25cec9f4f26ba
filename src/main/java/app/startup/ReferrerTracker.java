/*
 * Reads the install referrer through ReferrerClient and hands it to AppStartup as if it were an
 * INSTALL_REFERRER broadcast. onInit connects with a ReferrerStateListener. When setup reports
 * code 0, the listener fetches the referrer string, wraps it in an Intent with that action and a
 * referrer extra, and calls handleReferrer with the application context. onDestroy does nothing,
 * and the connection is not ended here.
 */
package app.startup;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import app.agent.AppStartup;

import app.startup2.AppContextHolder;

import com.android.installreferrer.api.InstallReferrerStateListener;

import install.ReferrerClient;

import util.Logger;

public final class ReferrerTracker implements Lifecycle2 {

    public ReferrerClient referrerClient;

    @Override
    public void onInit() {
        try {
            Context context = AppContextHolder.getInstance().getContext();
            // A null context throws IllegalArgumentException, which the SecurityException catch
            // does not cover, so it propagates out of onInit.
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            referrerClient = new ReferrerClient(context);
            referrerClient.startConnection(new ReferrerStateListener());
        } catch (SecurityException e) {
            Logger.error("refer", e);
        }
    }

    @Override
    public void onDestroy() {
    }

    public final class ReferrerStateListener implements InstallReferrerStateListener {

        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            // 0 is InstallReferrerResponse.OK; every other code is ignored.
            if (responseCode == 0) {
                try {
                    // Throws RemoteException if the referrer service fails; the trace is printed
                    // and the referrer is dropped.
                    String referrer = referrerClient.getReferrerDetails().getReferrer();
                    AppStartup googlePlayReferrer = new AppStartup();
                    Intent intent = new Intent();
                    intent.setAction("com.android.vending.INSTALL_REFERRER");
                    intent.putExtra("referrer", referrer);
                    googlePlayReferrer.handleReferrer(AppContextHolder.getInstance().getContext(), intent);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
        }
    }
}
