// Stand-in for the Facebook SDK's FacebookSdk (R8 name j_2): the application context and app id.
package c2;

import android.content.Context;

public final class j_2 {
    public static final j_2 a = new j_2();
    public static Context context;
    public static String applicationId = "";

    public static Context a() {
        return context;
    }

    public static String b() {
        return applicationId;
    }
}
