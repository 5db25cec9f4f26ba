package com.bralerix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/** A sticker of the sticker store (its image and animated image), with its group and page models. */
public class Sticker2 implements Serializable {
    public Image image;
    public Image im_webp;
    public Image preview;
    public String name;
    public int type;

    // the same sticker: the same image url
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Sticker2)) {
            return false;
        }
        Sticker2 other = (Sticker2) o;
        return image != null && other.image != null && image.url != null && image.url.equals(other.image.url);
    }

    @Override
    public int hashCode() {
        return image == null || image.url == null ? 0 : image.url.hashCode();
    }

    public static class Image implements Serializable {
        public String url;
        public int width;
        public int height;
        public long size;

        // the url a small preview is loaded from
        public String getValidPreview() {
            return url;
        }
    }

    /** A sticker pack; it travels in intents as a Parcelable holding its serialized form. */
    public static class StickerGroup implements Serializable, Parcelable {
        public String key;
        public String name;
        public String icon;
        public boolean locked;
        public List<Sticker2> stickers;

        public boolean needLock() {
            return locked;
        }

        /** A pack of animated stickers (they carry an animated image). */
        public boolean isGifType() {
            if (stickers != null) {
                for (Sticker2 sticker : stickers) {
                    if (sticker.im_webp != null && sticker.im_webp.url != null) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(this);
        }

        public static final Creator<StickerGroup> CREATOR = new Creator<StickerGroup>() {
            @Override
            public StickerGroup createFromParcel(Parcel source) {
                return (StickerGroup) source.readSerializable();
            }

            @Override
            public StickerGroup[] newArray(int size) {
                return new StickerGroup[size];
            }
        };
    }

    /** A page of sticker groups; pageNum is the next page (-1: no more). */
    public static class Stickers implements Serializable {
        public List<StickerGroup> stickers;
        public int pageNum;

        public StickerGroup getTargetStickerGroup(int index) {
            return stickers != null && index >= 0 && index < stickers.size() ? stickers.get(index) : null;
        }
    }

    /** What the server stored of an uploaded picture. */
    public static class UploadStickerInfo implements Serializable {
        public String url;
        public long size;
        public int width;
        public int height;
        public String md5;
    }

    public static class UploadStickers implements Serializable {
        public List<UploadStickerInfo> uploadStickerInfos;
    }

    public static class UploadStickersConfig implements Serializable {
        public boolean accepted;
    }
}
