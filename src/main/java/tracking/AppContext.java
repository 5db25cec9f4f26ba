package tracking;

import android.content.Context;

/** The application context the tracking classes use. */
public final class AppContext {

    public static final AppContext instance = new AppContext();

    public Context context;
}
