package com.quaberia.diy.theme.res.effect;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralerix.data.model.Item;
import com.zalrara.kikaguide.moduleBussiness.Lock;

import java.io.File;

/**
 * A key-press effect of the DIY editors: its catalogue entry (key, title, thumbnail, zip url,
 * lock), where its unzipped files are ({@link #effectPath}) and its state in the lists.
 */
public class ButtonEffectItem implements Item, Parcelable {
    public int id;
    public int type;
    public String key = "";
    public String title = "";
    public String name = "";
    public String previewName = "";
    public String thumbUrl;
    public String resourceUrl = "";
    public String downloadUrl;
    public String content;
    public String effectPath;
    public int selectedDrawableRes;
    public int progress;
    public boolean isSelected;
    public boolean selected;
    public boolean applied;
    public Lock lock = Lock.Companion.getDEFAULT();

    public ButtonEffectItem() {
    }

    /** The effect's files are unzipped in [dir]. */
    public void setEffectDir(File dir) {
        effectPath = dir.getAbsolutePath();
    }

    /** The unzipped effect, or null when it isn't downloaded. */
    public void setResource(File dir) {
        effectPath = dir != null ? dir.getAbsolutePath() : null;
    }

    /** The effect's picture (the file in its unzipped folder), which the key press decodes. */
    public String getFilePath() {
        File[] files = effectPath == null ? null : new File(effectPath).listFiles(File::isFile);
        return files == null || files.length == 0 ? effectPath : files[0].getAbsolutePath();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(key);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(previewName);
        dest.writeString(thumbUrl);
        dest.writeString(resourceUrl);
        dest.writeString(downloadUrl);
        dest.writeString(effectPath);
        dest.writeInt(lock.getType());
    }

    public static final Creator<ButtonEffectItem> CREATOR = new Creator<ButtonEffectItem>() {
        @Override
        public ButtonEffectItem createFromParcel(Parcel in) {
            ButtonEffectItem item = new ButtonEffectItem();
            item.id = in.readInt();
            item.type = in.readInt();
            item.key = in.readString();
            item.title = in.readString();
            item.name = in.readString();
            item.previewName = in.readString();
            item.thumbUrl = in.readString();
            item.resourceUrl = in.readString();
            item.downloadUrl = in.readString();
            item.effectPath = in.readString();
            item.lock = new Lock(in.readInt());
            return item;
        }

        @Override
        public ButtonEffectItem[] newArray(int size) {
            return new ButtonEffectItem[size];
        }
    };
}
