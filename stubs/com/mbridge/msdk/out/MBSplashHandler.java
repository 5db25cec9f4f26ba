// Stand-in for the Mintegral SDK: a splash-ad handler whose preload finishes with nothing to show.
package com.mbridge.msdk.out;

public class MBSplashHandler {
    private final String placementId;
    private final String unitId;
    private boolean preloaded;

    public MBSplashHandler(String placementId, String unitId, boolean canSkip, int countDownSeconds) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void preLoad() {
        preloaded = true;
    }

    public boolean isReady() {
        return preloaded;
    }
}
