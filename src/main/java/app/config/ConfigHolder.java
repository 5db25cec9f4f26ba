/*
 * Wraps a result object and exposes its data payload, returning null while no result is stored.
 */
package app.config;

import com.bralerix.model.app.Config;
import com.bralerix.model.app.ResultData;

public final class ConfigHolder<T extends ResultData<V>, V extends Config> {
    public T result;

    public final V getConfig() {
        T t = this.result;
        if (t == null) {
            return null;
        }
        return t.data;
    }
}
