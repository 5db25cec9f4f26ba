package com.bralerix.model;

import java.io.Serializable;
import java.util.List;

/** A sticker of the sticker store (its image and animated image), with its group and page models. */
public class Sticker2 implements Serializable {
    public Image image;
    public Image im_webp;

    public static class Image implements Serializable {
        public String url;
        public int width;
        public int height;
        public long size;
    }

    public static class StickerGroup implements Serializable {
        public String key;
        public String name;
        public String icon;
        public boolean locked;
        public List<Sticker2> stickers;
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
