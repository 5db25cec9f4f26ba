/*
 * Callback for the Play install referrer connection. On successful setup it takes the string the
 * owner's client returns, passes it to ReferrerTracker.trackReferrer, then makes one more call on
 * the client. Disconnects do nothing.
 */
package installreferrer;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerStateListener;

public final class InstallReferrerListener implements InstallReferrerStateListener {

    public final ReferrerTracker owner;

    public InstallReferrerListener(ReferrerTracker tracker) {
        owner = tracker;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        // Response code 0 is a successful connection
        if (responseCode == 0) {
            try {
                String referrerUrl = owner.referrerClient.b().a();
                ReferrerTracker.trackReferrer(owner, owner.context, referrerUrl);

                owner.referrerClient.a();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {

    }
}
