package androidx.activity.result;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import ads.openad.PaidEventListener;
import app.ads2.Ad;
import dialog.DialogButton;
import dialog.NeonDialog;
import remote.RemoteConfig;

/**
 * Shared callback; {@code kind} selects the action run on {@code target}
 * (16: activate the fetched remote config; 18: report the paid value of an ad's impression;
 * 20: the DIY editor's exit dialog: stay on the page).
 */
public final class a_2 implements SuccessContinuation, OnPaidEventListener, NeonDialog.ClickCallback {

    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Task then(Object result) {
        switch (kind) {
            case 16:
                return ((RemoteConfig) target).activate();
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    @Override
    public void onPaidEvent(AdValue value) {
        if (kind != 18) {
            throw new IllegalStateException("kind " + kind);
        }
        new PaidEventListener((Ad) target).onPaidEvent(value);
    }

    @Override
    public void onClick(NeonDialog dialog, DialogButton button) {
        if (kind != 20) {
            throw new IllegalStateException("kind " + kind);
        }
        dialog.dismiss();
    }
}
