package com.zalrara.kikaguide.moduleBussiness.sound.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A keyboard click-sound set: built in ("Default", "Sound Off"), the animated theme's own
 * ("Theme.Sound"), an installed sound package, or one downloaded from the catalogue (type 5).
 * Kept as JSON (Gson) once downloaded and passed between screens as a Parcelable.
 */
public class Sound implements Parcelable {
    public String key;
    public String name;
    public String title;
    public String pkgName;
    public String icon;
    public String preview;
    public String download_url;
    /** 1 built in, 3 installed package, 4 animated theme, 5 downloaded */
    public int type;
    public int vip_status;
    public transient boolean isDownloading;
    /** Chosen in a sound list. */
    private transient boolean select;
    /** In a catalogue answer: the sound sets it lists. */
    public ArrayList<Sound> sound_list;

    public Sound() {
    }

    protected Sound(Parcel in) {
        key = in.readString();
        name = in.readString();
        title = in.readString();
        pkgName = in.readString();
        icon = in.readString();
        preview = in.readString();
        download_url = in.readString();
        type = in.readInt();
        vip_status = in.readInt();
        sound_list = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(pkgName);
        dest.writeString(icon);
        dest.writeString(preview);
        dest.writeString(download_url);
        dest.writeInt(type);
        dest.writeInt(vip_status);
        dest.writeTypedList(sound_list);
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** A built-in sound set, free in the DIY creator without unlocking. */
    public boolean hasFreeSound() {
        return type == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Sound> CREATOR = new Creator<Sound>() {
        @Override
        public Sound createFromParcel(Parcel in) {
            return new Sound(in);
        }

        @Override
        public Sound[] newArray(int size) {
            return new Sound[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Sound)) return false;
        Sound other = (Sound) o;
        return type == other.type && Objects.equals(name, other.name) && Objects.equals(pkgName, other.pkgName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, name, pkgName);
    }
}
