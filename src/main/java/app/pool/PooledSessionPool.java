/*
 * Pool of PooledSession objects built on androidx SimplePool. Each path into or out of the pool
 * clears a session's host and key, so an idle instance holds no reference to its last host. obtain
 * reuses an idle instance when one exists and otherwise creates a new session bound to this pool.
 */
package app.pool;

import androidx.core.util.Pools;

public final class PooledSessionPool extends Pools.SimplePool {
    /**
     * Calls super.acquire directly, skipping the overridden acquire, so the clearing is repeated
     * here before the new key and host are assigned.
     */
    public final PooledSession obtain(String str, SessionHost sessionHost) {
        PooledSession pooledSession = (PooledSession) super.acquire();
        if (pooledSession != null) {
            pooledSession.host = null;
            pooledSession.key = null;
        }
        if (pooledSession == null) {
            pooledSession = new PooledSession(str, sessionHost, this);
        } else {
            pooledSession.host = sessionHost;
            pooledSession.key = str;
        }
        return pooledSession;
    }

    @Override // androidx.core.util.Pools.SimplePool, androidx.core.util.Pools.Pool
    public final Object acquire() {
        PooledSession pooledSession = (PooledSession) super.acquire();
        if (pooledSession != null) {
            pooledSession.host = null;
            pooledSession.key = null;
        }
        return pooledSession;
    }

    /**
     * SimplePool.release returns false when all slots are full, dropping the instance. It throws
     * if the same instance is already pooled, so a session must not be recycled twice.
     */
    public final boolean recycleItem(PooledSession pooledSession) {
        pooledSession.host = null;
        pooledSession.key = null;
        return super.release(pooledSession);
    }

    @Override // androidx.core.util.Pools.SimplePool, androidx.core.util.Pools.Pool
    public final boolean release(Object obj) {
        PooledSession pooledSession = (PooledSession) obj;
        pooledSession.host = null;
        pooledSession.key = null;
        return super.release(pooledSession);
    }

    public PooledSessionPool() {
        // At most 10 idle sessions are kept; when the pool is empty, acquire returns null and
        // obtain allocates a new session.
        super(10);
    }
}
