package com.bralerix.model.app;

/** A downloadable dictionary: its locale, version, archive and size. */
public class ObvoBexInfo {
    public int engineType;
    public int dictType;
    public String locale;
    public String usingLocale;
    public int version;
    public int isABTestDict;
    public String downloadUrl;
    public long size;
    public String checkValue;

    @Override
    public String toString() {
        return "ObvoBexInfo{" + usingLocale + " v" + version + " " + downloadUrl + "}";
    }
}
