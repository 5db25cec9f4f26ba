package com.bralerix.inputmethod.keyboard.ui.model.fun;

import app.britenix.BritenixType;
import com.bralerix.inputmethod.keyboard.ui.model.britenix.BritenixModel;

import push.PushMsgRedDots;

/** A tab of the fun panel's bottom bar: its type, its icon (a theme attribute or dark/light images) and its red dot. */
public class FunModel {

    public enum FunType {
        FUN_TYPE_ALPHA,
        FUN_TYPE_EMOJI,
        FUN_TYPE_STICKER,
        FUN_TYPE_TEXT_ART,
        FUN_TYPE_EMOTICON,
        FUN_TYPE_BRITENIX,
        FUN_TYPE_QUOTE,
        FUN_TYPE_DELETE
    }

    public FunType funType;
    public String iconThemeAttr;
    public int darkIconResId;
    public int lightIconResId;
    public PushMsgRedDots.RedDotType redDotsType;

    public FunType getFunType() {
        return funType;
    }

    public String getIconThemeAttr() {
        return iconThemeAttr;
    }

    public int getDarkIconResId() {
        return darkIconResId;
    }

    public int getLightIconResId() {
        return lightIconResId;
    }

    public PushMsgRedDots.RedDotType getRedDotsType() {
        return redDotsType;
    }

    public static final class FunModelBuilder {
        public final FunType funType;
        public String iconThemeAttr;
        public int darkIconResId;
        public int lightIconResId;
        public PushMsgRedDots.RedDotType redDotsType;

        public FunModelBuilder(FunType funType) {
            this.funType = funType;
        }

        public FunModelBuilder setIconThemeAttr(String attr) {
            iconThemeAttr = attr;
            return this;
        }

        public FunModelBuilder setIconDarkResId(int resId) {
            darkIconResId = resId;
            return this;
        }

        public FunModelBuilder setIconLightResId(int resId) {
            lightIconResId = resId;
            return this;
        }

        public FunModelBuilder setRedDot(PushMsgRedDots.RedDotType type) {
            redDotsType = type;
            return this;
        }

        // a tab with content gets its content model: emoji, the added text faces, or the text-art kind it shows
        public FunModel build() {
            FunModel model;
            switch (funType) {
                case FUN_TYPE_EMOJI:
                    model = new EmojiModel();
                    break;
                case FUN_TYPE_EMOTICON:
                    model = new EmoticonModel();
                    break;
                case FUN_TYPE_BRITENIX:
                    model = new BritenixModel(BritenixType.BRITENIX);
                    break;
                case FUN_TYPE_TEXT_ART:
                    model = new BritenixModel(BritenixType.TEXT_ART);
                    break;
                case FUN_TYPE_QUOTE:
                    model = new BritenixModel(BritenixType.QUOTE);
                    break;
                default:
                    model = new FunModel();
                    break;
            }
            model.funType = funType;
            model.iconThemeAttr = iconThemeAttr;
            model.darkIconResId = darkIconResId;
            model.lightIconResId = lightIconResId;
            model.redDotsType = redDotsType;
            return model;
        }
    }
}
