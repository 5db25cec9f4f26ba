// Stand-in for Google UMP consent SDK internals: the inlined form of
// UserMessagingPlatform.showPrivacyOptionsForm(activity, listener) that the settings screen calls.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

public final class zzc {
    private static final zzc INSTANCE = new zzc();

    public static zzc zza(Context context) {
        return INSTANCE;
    }

    public zzc zzc() {
        return this;
    }

    public void zze(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }
}
