// Stand-in for the Facebook SDK's AppEventQueue (R8 name i_2).
package com.facebook.appevents;

public final class i_2 {
    public static final i_2 a = new i_2();
}
