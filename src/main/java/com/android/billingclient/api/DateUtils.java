package com.android.billingclient.api;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App date helpers: today's date as yyyy-MM-dd (local time).
 */
public final class DateUtils {

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
