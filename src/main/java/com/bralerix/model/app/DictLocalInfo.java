package com.bralerix.model.app;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A dictionary on the device: its engine, the locale it was downloaded for and the locale it serves,
 * its version and kind (main, offensive...), whether it is an A/B test dictionary, its file and size.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class DictLocalInfo {
    public int engineType;
    public String toDownLocale;
    public String usingLocale;
    public int version;
    public int dictType;
    public int isABTestDict;
    public String dictFileName;
    public long dictSize;

    public DictLocalInfo() {
    }

    public DictLocalInfo(int engineType, String toDownLocale, String usingLocale, int version, int dictType,
                         int isABTestDict, String dictFileName, long dictSize) {
        this.engineType = engineType;
        this.toDownLocale = toDownLocale;
        this.usingLocale = usingLocale;
        this.version = version;
        this.dictType = dictType;
        this.isABTestDict = isABTestDict;
        this.dictFileName = dictFileName;
        this.dictSize = dictSize;
    }
}
