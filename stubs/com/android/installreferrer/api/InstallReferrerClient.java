// Stand-in for the Play Install Referrer library: connects (on the main thread) and answers
// the referrer Play gives an organic install.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class InstallReferrerClient {
    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;
    }

    private volatile boolean ready;

    InstallReferrerClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!ready) throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        return new ReferrerDetails("utm_source=google-play&utm_medium=organic");
    }

    public void endConnection() {
        ready = false;
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
