/*
 * A named list of Background items that LoganSquare maps to and from JSON, and that can be passed
 * between Android components as a Parcel. writeToParcel writes the name and then the list, and
 * CREATOR rebuilds the object through the Parcel constructor, which reads them back in that same
 * order.
 */
package com.bralerix.tortaren.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * With NONPRIVATE_FIELDS, the public fields name and resources are mapped to JSON without
 * per-field annotations.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class BackgroundGroup implements Parcelable {

    public String name;
    public List<Background> resources;

    public BackgroundGroup(String name, List<Background> resources) {
        this.name = name;
        this.resources = resources;
    }

    /**
     * Leaves both fields null until they are assigned.
     */
    public BackgroundGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BackgroundGroup{" +
                "name='" + name + '\'' +
                ", resources=" + resources +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeTypedList(this.resources);
    }

    public BackgroundGroup(Parcel in) {
        this.name = in.readString();
        // Must stay in step with writeToParcel, and each element is rebuilt through
        // Background.CREATOR.
        this.resources = in.createTypedArrayList(Background.CREATOR);
    }

    public static final Creator<BackgroundGroup> CREATOR = new Creator<BackgroundGroup>() {
        @Override
        public BackgroundGroup createFromParcel(Parcel source) {
            return new BackgroundGroup(source);
        }

        @Override
        public BackgroundGroup[] newArray(int size) {
            return new BackgroundGroup[size];
        }
    };
}
