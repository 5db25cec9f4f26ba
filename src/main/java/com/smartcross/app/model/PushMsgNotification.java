package com.smartcross.app.model;

import database.Record;

/** 交叉推广推送的通知: 标题, 图标和图片, 提醒方式和点击目标. */
public final class PushMsgNotification extends Record {
    public String title;
    public String subTitle;
    public String pub_icon;
    public String pub_img_1;
    public String img2;
    public String img3;
    public String img4;
    public String img5;
    public int remindRing;
    public TargetInfo targetInfo;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPub_icon() {
        return pub_icon;
    }

    public String getPub_img_1() {
        return pub_img_1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getImg4() {
        return img4;
    }

    public String getImg5() {
        return img5;
    }

    public int getRemindRing() {
        return remindRing;
    }

    public TargetInfo getTargetInfo() {
        return targetInfo != null ? targetInfo : new TargetInfo();
    }

    public static final class TargetInfo {
        public int targetType;

        public int getTargetType() {
            return targetType;
        }
    }
}
