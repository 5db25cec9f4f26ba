/*
 * Captures a target and a boolean so that run() later hands the boolean to one of three handlers,
 * picked by the kind code set at construction.
 */
package app.dispatch2;

import androidx.camera.camera2.interop.Camera2CameraControl;

import com.chartboost.sdk.ads.Banner;

public final class ActionRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public final boolean flag;

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Camera2CameraControl.g((Camera2CameraControl) target, flag);
                return;
            case 1:
                Banner.a(flag, (Banner) target);
                return;
            // Any kind besides 0 and 1 lands here, so target must be a t8.d_2 or the cast throws
            // ClassCastException.
            default: {
                t8.d_2 installations = (t8.d_2) target;
                Object lock = t8.d_2.m;
                installations.b(flag);
                return;
            }
        }
    }

    public ActionRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Same as passing kind 1 to the three-argument constructor.
     */
    public ActionRunnable(boolean flag, Banner banner) {
        this.kind = 1;
        this.flag = flag;
        this.target = banner;
    }

}
