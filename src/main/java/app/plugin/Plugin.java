/*
 * Contract for an object that PluginManager instantiates reflectively, starts with the request's
 * extras, and later tells to expire.
 */
package app.plugin;

import android.content.Context;
import android.os.Bundle;

public interface Plugin {
    void start(Context context, Bundle intentBundle);

    void onExpire();
}
