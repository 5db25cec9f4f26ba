package com.smartcross.app.model;

import com.google.gson.Gson;

import java.util.List;

import database.Record;

/**
 * 交叉推广推送消息: 时间窗口, 通知样式 (msgType 5 大图, 6 小横幅, 7 五图) 和推广的应用列表; 存在本地库里直到展示.
 */
public final class PushMsgData extends Record {
    public long pubId;
    public int msgType;
    public String startTime;
    public String endTime;
    public PushMsgContent content;

    public long getPubId() {
        return pubId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public PushMsgContent getContent() {
        return content;
    }

    /** 删除这条消息的通知和推广应用记录. */
    public void deleteSubData() {
        if (content == null) {
            return;
        }
        if (content.smartCrossList != null) {
            for (PushMsgContentSmartCrossList item : content.smartCrossList) {
                item.delete();
            }
        }
        if (content.notification != null) {
            content.notification.delete();
        }
    }

    /** 消息的 JSON, 通知点击后由 {@link com.smartcross.app.pushmsg.PushMsgReceiver} 读回. */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static PushMsgData fromJson(String json) {
        return new Gson().fromJson(json, PushMsgData.class);
    }

    public static final class PushMsgContent {
        public PushMsgNotification notification;
        public List<PushMsgContentSmartCrossList> smartCrossList;

        public PushMsgNotification getPushMsgNotification() {
            return notification;
        }

        public List<PushMsgContentSmartCrossList> getSmartCrossList() {
            return smartCrossList;
        }
    }
}
