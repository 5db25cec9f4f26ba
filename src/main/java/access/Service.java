package access;

import app.pool.PooledSession;

/** Told around every read and write of a pooled session's shared data. */
public interface Service {

    void beginRead(PooledSession session);

    void endRead(PooledSession session);

    void beginWrite(PooledSession session);

    void endWrite(PooledSession session);
}
