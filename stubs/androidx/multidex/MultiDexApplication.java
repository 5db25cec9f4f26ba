/* Stand-in for AndroidX MultiDex: on this runtime every class is already loadable, so installing does nothing more. */
package androidx.multidex;

import android.app.Application;
import android.content.Context;

public class MultiDexApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
