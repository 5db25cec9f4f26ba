package com.zalrara.kikaguide.moduleBussiness.theme.model;

import com.zalrara.kikaguide.moduleBussiness.Lock;

import java.io.Serializable;

/** A keyboard theme of the catalogue (v2 theme lists and the theme resource pages). */
public class Theme implements Serializable {
    public String key;
    public String name;
    public String pkg_name;
    public Designer author;
    public String icon;
    public String preview;
    public String previewCompress;
    public String download_url;
    public String android_raw_zip_url;
    public String pushIcon;
    public String pushBanner;
    public long noadZipSize;
    public Lock lock;
    /** Opened for a VIP (subscription or bought) entry. */
    public boolean vip;
}
