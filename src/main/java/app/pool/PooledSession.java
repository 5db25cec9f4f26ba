/*
 * Pooled handle that binds a key to a SessionHost, reads and writes that host's data map, and
 * returns itself to its PooledSessionPool. When the host supplies a Service, each access is
 * wrapped in beginRead/endRead or beginWrite/endWrite calls on it. Without a Service, the map is
 * used directly. Once recycled, host is null, so getValue returns null and put does nothing until
 * the pool hands the instance out again.
 */
package app.pool;

import service.ServiceManager;
import service.ServiceType;

import app.startup.SourceManager;

import java.util.List;

public final class PooledSession {
    public String key;
    public SessionHost host;
    public PooledSessionPool pool;

    public PooledSession(String str, SessionHost sessionHost, PooledSessionPool pooledSessionPool) {
        this.key = str;
        this.host = sessionHost;
        this.pool = pooledSessionPool;
    }

    /**
     * Removes this handle from the list that SourceManager keeps under the host's name, then hands
     * it to the pool, which clears key and host. Host must still be set, because its name is read
     * first.
     */
    public final void recycle() {
        SourceManager sourceManager = (SourceManager) ServiceManager.getService(ServiceType.SERVICE_STATE);
        List list = (List) sourceManager.requestsByName.get(this.host.name);
        if (list != null && list.size() != 0) {
            list.remove(this);
        }
        this.pool.recycleItem(this);
    }

    /**
     * Does not use the key field: both branches read the entry under the fixed key
     * "reset_size_pipeline", and the method returns null when no host is attached.
     */
    public final Object getValue() {
        if (this.host == null) {
            return null;
        }
        if (this.host.getService() != null) {
            this.host.getService().beginRead(this);
            Object value = this.host.data.get("reset_size_pipeline");
            this.host.getService().endRead(this);
            return value;
        }
        return this.host.data.get("reset_size_pipeline");
    }

    /**
     * Returns this handle so calls can be chained; when no host is attached, nothing is stored.
     */
    public final PooledSession put(String str, Object obj) {
        if (this.host == null) {
            return this;
        }
        if (this.host.getService() != null) {
            this.host.getService().beginWrite(this);
            this.host.data.put(str, obj);
            this.host.getService().endWrite(this);
        } else {
            this.host.data.put(str, obj);
        }
        return this;
    }
}
