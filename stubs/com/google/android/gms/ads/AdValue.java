// Stand-in for Google Mobile Ads (AdMob): the paid value of an impression (always zero here).
package com.google.android.gms.ads;

public final class AdValue {
    public static final int PRECISION_TYPE_UNKNOWN = 0;

    private final long valueMicros;
    private final String currencyCode;

    public AdValue(long valueMicros, String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getPrecisionType() {
        return PRECISION_TYPE_UNKNOWN;
    }
}
