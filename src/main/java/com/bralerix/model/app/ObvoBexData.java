package com.bralerix.model.app;

/** The dictionary check answer: whether a download is needed and the dictionary to fetch. */
public class ObvoBexData {
    public int needDown;
    // the locale the dictionary was asked for
    public String toDownLocale;
    public ObvoBexInfo dictInfo;
}
