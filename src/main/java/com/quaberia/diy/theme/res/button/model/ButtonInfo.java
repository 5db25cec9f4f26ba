package com.quaberia.diy.theme.res.button.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A key button style of the DIY editors: the built-in flat ("0") and normal ("1") styles, or a
 * downloaded style whose images are in {@link #dir}.
 */
public class ButtonInfo implements Parcelable {
    private static final ButtonInfo FLAT = new ButtonInfo("0", null);
    private static final ButtonInfo NORMAL = new ButtonInfo("1", null);

    public final String id;
    public final String dir;

    private ButtonInfo(String id, String dir) {
        this.id = id;
        this.dir = dir;
    }

    /** The downloaded style unzipped in [dir]; fails when it isn't there. */
    public ButtonInfo(File dir) {
        if (!dir.isDirectory()) {
            throw new IllegalArgumentException("no button style in " + dir);
        }
        this.id = dir.getName();
        this.dir = dir.getAbsolutePath();
    }

    public static ButtonInfo getDefault() {
        return NORMAL;
    }

    public static ButtonInfo getFlat() {
        return FLAT;
    }

    public static ButtonInfo getNormal() {
        return NORMAL;
    }

    public boolean isFlat() {
        return FLAT.id.equals(id);
    }

    /** One of the built-in styles, drawn without images. */
    public boolean isOldStyle() {
        return dir == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(dir);
    }

    public static final Creator<ButtonInfo> CREATOR = new Creator<ButtonInfo>() {
        @Override
        public ButtonInfo createFromParcel(Parcel in) {
            return new ButtonInfo(in.readString(), in.readString());
        }

        @Override
        public ButtonInfo[] newArray(int size) {
            return new ButtonInfo[size];
        }
    };
}
