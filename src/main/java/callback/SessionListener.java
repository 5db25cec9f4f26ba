package callback;

import access.Service;
import app.pool.PooledSession;

/** A session {@link Service} told of the session's life: the four service calls, in order, are its four steps. */
public interface SessionListener extends Service {

    void onSessionCreated(PooledSession session);

    void onSessionOpened(PooledSession session);

    void onSessionClosed(PooledSession session);

    void onSessionFailed(PooledSession session);

    @Override
    default void beginRead(PooledSession session) {
        onSessionCreated(session);
    }

    @Override
    default void endRead(PooledSession session) {
        onSessionOpened(session);
    }

    @Override
    default void beginWrite(PooledSession session) {
        onSessionClosed(session);
    }

    @Override
    default void endWrite(PooledSession session) {
        onSessionFailed(session);
    }
}
