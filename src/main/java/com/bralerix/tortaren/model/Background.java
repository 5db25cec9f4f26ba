/*
 * Describes one background choice: thumbnail and image strings, a drawable resource id, a source
 * type, and optional id and locked values. It maps to JSON through the LoganSquare mapper, which
 * uses the public no-argument constructor and the non-private fields. It crosses Parcels through
 * writeToParcel and the Parcel constructor, which must read the fields in the same order they were
 * written.
 */
package com.bralerix.tortaren.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class Background implements Parcelable {

    public String thumbnail;
    public String background;
    /**
     * Meant to hold the Type constants, but any int is accepted.
     */
    public int type;
    /**
     * Drawable resource id, which stays 0 when a constructor without resId is used.
     */
    @DrawableRes
    public int resId;
    /**
     * Boxed so that absence can be told apart from 0 or false; both the JSON mapper and the Parcel
     * format keep that null.
     */
    public Integer id;
    public Boolean locked;

    public interface Type {
        int TYPE_CAMERA = 1;
        int TYPE_GALLERY = 2;
    }

    public Background() {

    }

    public Background(String thumbnail, String background, int type) {
        this.thumbnail = thumbnail;
        this.background = background;
        this.type = type;
    }

    public Background(String thumbnail, String background, int resId, int type) {
        this.thumbnail = thumbnail;
        this.background = background;
        this.resId = resId;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Background{" +
                "id='" + id + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", background='" + background + '\'' +
                ", resId=" + resId +
                ", type=" + type +
                ", locked=" + locked +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte comes before id because writeInt cannot carry null; the Parcel
        // constructor reads this byte first to decide whether an int follows.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        dest.writeString(this.thumbnail);
        dest.writeString(this.background);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte(this.locked == null ? (byte) 0 : locked ? (byte) 1 : (byte) 2);
        dest.writeInt(this.resId);
        dest.writeInt(this.type);
    }

    public Background(Parcel in) {
        byte idNull = in.readByte();
        if (idNull == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }
        this.thumbnail = in.readString();
        this.background = in.readString();
        byte tmpLocked = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and 2, which is written for
        // false, gives false because it is not 1.
        this.locked = tmpLocked == 0 ? null : tmpLocked == 1;
        this.resId = in.readInt();
        this.type = in.readInt();
    }

    public static final Creator<Background> CREATOR = new Creator<Background>() {
        @Override
        public Background createFromParcel(Parcel source) {
            return new Background(source);
        }

        @Override
        public Background[] newArray(int size) {
            return new Background[size];
        }
    };
}
