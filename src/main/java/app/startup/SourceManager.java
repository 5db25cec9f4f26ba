/*
 * Tracks pooled sessions per host name. createRequest reuses or creates a SessionHost for the
 * name, whose getService returns this manager's listener. It then obtains a PooledSession from the
 * pool and appends it to that name's list. Each listener callback finds the list for the session's
 * host and removes every entry whose key is null or empty. onInit must run before createRequest,
 * since it creates the maps and the pool.
 */
package app.startup;

import android.text.TextUtils;

import app.pool.PooledSession;
import app.pool.PooledSessionPool;
import app.pool.SessionHost;

import callback.SessionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SourceManager implements Lifecycle2 {

    /**
     * All four callbacks do the same pruning. Each assumes a list exists for the host, which
     * createRequest ensures for every host it creates.
     */
    public SessionListener listener = new SessionListener() {
        @Override
        public void onSessionCreated(PooledSession request) {
            String host = request.host.name;
            List<PooledSession> list = requestsByName.get(host);
            // Removing shifts later items left, so i and size both step back to recheck the same
            // index. For keys ["a", "", "", "b"] it removes index 1, rechecks index 1, removes the
            // second empty key, and ends with ["a", "b"].
            for (int i = 0, size = list.size(); i < size; i++) {
                if (TextUtils.isEmpty(list.get(i).key)) {
                    list.remove(i);
                    size--;
                    i--;
                }
            }
        }

        @Override
        public void onSessionOpened(PooledSession request) {
            String host = request.host.name;
            List<PooledSession> list = requestsByName.get(host);
            for (int i = 0, size = list.size(); i < size; i++) {
                if (TextUtils.isEmpty(list.get(i).key)) {
                    list.remove(i);
                    size--;
                    i--;
                }
            }
        }

        @Override
        public void onSessionClosed(PooledSession request) {
            String host = request.host.name;
            List<PooledSession> list = requestsByName.get(host);
            for (int i = 0, size = list.size(); i < size; i++) {
                if (TextUtils.isEmpty(list.get(i).key)) {
                    list.remove(i);
                    size--;
                    i--;
                }
            }
        }

        @Override
        public void onSessionFailed(PooledSession request) {
            String host = request.host.name;
            List<PooledSession> list = requestsByName.get(host);
            for (int i = 0, size = list.size(); i < size; i++) {
                if (TextUtils.isEmpty(list.get(i).key)) {
                    list.remove(i);
                    size--;
                    i--;
                }
            }
        }
    };

    /**
     * Each host object is created once per name and reused, so all sessions for a name share one
     * host.
     */
    public HashMap<String, SessionHost> sourcesByName;
    //never remove item from this map.
    public HashMap<String, List<PooledSession>> requestsByName;
    public PooledSessionPool requestFactory;

    @Override
    public void onInit() {
        sourcesByName = new HashMap<>();
        requestsByName = new HashMap<>();
        requestFactory = new PooledSessionPool();
    }

    @Override
    public void onDestroy() {
    }

    public final PooledSession createRequest(String key, String name) {
        SessionHost source = sourcesByName.get(name);
        if (source == null) {
            source =  new SessionHost(name) {
                @Override
                public SessionListener getService() {
                    return SourceManager.this.listener;
                }
            };
            sourcesByName.put(name, source);
        }

        PooledSession request = requestFactory.obtain(key, source);
        List<PooledSession> list = requestsByName.get(name);
        // The put below stores a new list; for an existing list it reassigns the same object.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(request);
        requestsByName.put(name, list);
        return request;
    }
}
