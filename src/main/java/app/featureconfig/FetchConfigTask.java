/*
 * Performs one load cycle off the main thread: it asks the manager for a FeatureResult and posts
 * the outcome to the manager's handler, so memory state changes on the main looper. On success it
 * replaces the feature and event maps and notifies listeners. On any exception it grows the retry
 * delay that refreshIfExpired checks.
 */
package app.featureconfig;

import android.util.Log;

public final class FetchConfigTask implements Runnable {

    public final FeatureConfigManager manager;

    public final long intervalMillis;

    public FetchConfigTask(FeatureConfigManager manager) {

        this.manager = manager;
        // 8 hours, i.e. 28,800,000 ms; fetchConfig reuses the cache file if it was written more
        // recently than this.
        this.intervalMillis = 8 * 3600 * 1000L;
    }

    @Override
    public final void run() {
        if (Log.isLoggable(FeatureConfigManager.LOG_TAG, Log.VERBOSE)) {
            Log.v(FeatureConfigManager.LOG_TAG, "get config start!");
        }

        try {
            final FeatureResult result = manager.fetchConfig(intervalMillis);
            manager.handler.post(new Runnable() {
                @Override
                public void run() {

                    // refreshIfExpired will skip fetching for the next 4 hours, although
                    // fetchConfig treats cached data as fresh for 8.
                    manager.expiryTimeMillis = System.currentTimeMillis() + ((long) 4 * 3600 * 1000L);

                    if (Log.isLoggable(FeatureConfigManager.LOG_TAG, Log.VERBOSE)) {
                        Log.v(FeatureConfigManager.LOG_TAG, "get config OnSuccessListener write to memory");
                    }
                    synchronized (manager.featureLock) {
                        // The maps are cleared before refilling, so a null result or an empty
                        // ab_test leaves no features and every getter returns its default.
                        manager.features.clear();
                        manager.events.clear();
                        if (result != null) {
                            if (result.abTest != null && result.abTest.size() > 0) {
                                manager.features.putAll(result.abTest);
                            }
                            if (result.events != null && result.events.size() > 0) {
                                manager.events.putAll(result.events);
                            }
                        }
                    }

                    // Callbacks run in a separate handler message, after this message has finished
                    // the swap.
                    if (!manager.listeners.isEmpty()) {
                        synchronized (manager.listenerLock) {
                            try {
                                manager.handler.post(new CallbackDispatcher(manager));
                            } catch (Exception e) {
                                //ignore
                            }
                        }
                    }
                }
            });

        } catch (final Exception e) {
            manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    manager.failCount++;
                    if (manager.failCount > 20) {
                        manager.failCount = 1;
                    }

                    // The delay is 3 minutes for failures 1 to 3, then (failCount - 2) times 3
                    // minutes: the 4th failure waits 6 minutes, the 20th 54 minutes, and the 21st
                    // wraps to 1 and waits 3 minutes again.
                    manager.expiryTimeMillis = System.currentTimeMillis() +
                            ((long) (manager.failCount > 3 ? manager.failCount - 2 : 1) * 3 * 60 * 1000L);

                    if (Log.isLoggable(FeatureConfigManager.LOG_TAG, Log.ERROR)) {
                        Log.e(FeatureConfigManager.LOG_TAG, "get config failed", e);
                    }

                }
            });

        }
    }
}
