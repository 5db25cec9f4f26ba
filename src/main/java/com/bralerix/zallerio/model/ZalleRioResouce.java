package com.bralerix.zallerio.model;

import android.text.TextUtils;

/**
 * One cool font: its id, the preview text, which letter cases it styles and the 26 styled letters of each case
 * (in the keyboard's letter order).
 */
public class ZalleRioResouce implements java.io.Serializable {

    public String ID;

    public String mPreview;

    private boolean supportLowCase;

    private boolean supportUpperCase;

    private boolean vip;

    private boolean added;

    private boolean diyResource;

    private String[] lowCaseArray;

    private String[] upperCaseArray;

    public ZalleRioResouce(String id, String preview, boolean supportLowCase, boolean supportUpperCase) {
        this(id, preview, supportLowCase, supportUpperCase, false);
    }

    public ZalleRioResouce(String id, String preview, boolean supportLowCase, boolean supportUpperCase, boolean vip) {
        this.ID = id;
        this.mPreview = preview;
        this.supportLowCase = supportLowCase;
        this.supportUpperCase = supportUpperCase;
        this.vip = vip;
    }

    public String getID() {
        return ID;
    }

    public String getPreview() {
        return mPreview;
    }

    public boolean isSupportLowCase() {
        return supportLowCase;
    }

    public boolean isSupportUpperCase() {
        return supportUpperCase;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public boolean isDiyResource() {
        return diyResource;
    }

    public String[] getLowCaseArray() {
        return lowCaseArray;
    }

    public ZalleRioResouce setLowCaseArray(String[] array) {
        this.lowCaseArray = array;
        return this;
    }

    public String[] getUpperCaseArray() {
        return upperCaseArray;
    }

    public ZalleRioResouce setUpperCaseArray(String[] array) {
        this.upperCaseArray = array;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ZalleRioResouce)) return false;
        ZalleRioResouce other = (ZalleRioResouce) o;
        return TextUtils.equals(ID, other.ID) && TextUtils.equals(mPreview, other.mPreview);
    }

    @Override
    public int hashCode() {
        return (ID == null ? 0 : ID.hashCode()) * 31 + (mPreview == null ? 0 : mPreview.hashCode());
    }
}
