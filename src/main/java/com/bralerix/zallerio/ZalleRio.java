package com.bralerix.zallerio;

import android.content.Context;

import com.bralerix.zallerio.model.ZalleRioResouce;

import app.zallerio.detail.ZalleRioManager;

/**
 * The app's implementation of the ZalleRio (cool font) module, made by ZalleRioInstanceProvider
 * when the module is registered at start-up; the applied font and its letters come from
 * ZalleRioManager.
 */
public class ZalleRio extends com.bralerix.modularization.ZalleRio {

    /** The key of the applied cool font in ZalleRioManager's resources, as last read or written. */
    public static String sZalleRioStyle = "";

    public static ZalleRio getRealInstance() {
        return new ZalleRio();
    }

    @Override
    public String getZalleRioStyle() {
        ZalleRioResouce resource = ZalleRioManager.getInstance().getAppliedResource();
        if (resource == null || "Default".equals(resource.getPreview())) {
            return sZalleRioStyle = "";
        }
        return sZalleRioStyle = resource.isDiyResource() ? resource.getID() : resource.getPreview();
    }

    @Override
    public void writeZalleRioStyle(Context context, String id, ZalleRioResouce resource) {
        ZalleRioManager.getInstance().saveAppliedResource(resource);
        getZalleRioStyle();
    }

    @Override
    public String getZalleRioString(String text, ZalleRioResouce resource) {
        return ZalleRioManager.getInstance().styleText(text, resource);
    }

    @Override
    public String getZalleRioCode(int codePoint, boolean isCipher) {
        return ZalleRioManager.getInstance().styleChar(codePoint, isCipher);
    }
}
