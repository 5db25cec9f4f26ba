package com.smartcross.app.model;

import android.text.TextUtils;

import database.Record;

/** 推送里推广的一个应用: 打开方式 1 应用商店 (pkgname, referrer), 2 网页 (h5_url). */
public final class PushMsgContentSmartCrossList extends Record {
    public long smart_cross_id;
    public String title;
    public String desc;
    public String icon;
    public String img;
    public String pkgname;
    public String referrer;
    public int open_type;
    public String h5_url;

    /** 数据完整: 有标题, 并有打开方式需要的包名或网址. */
    public boolean verification() {
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        return open_type == 1 ? !TextUtils.isEmpty(pkgname) : open_type != 2 || !TextUtils.isEmpty(h5_url);
    }

    public long getSmart_cross_id() {
        return smart_cross_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPkgname() {
        return pkgname;
    }

    public String getReferrer() {
        return referrer;
    }

    public int getOpen_type() {
        return open_type;
    }

    public String getH5_url() {
        return h5_url;
    }
}
