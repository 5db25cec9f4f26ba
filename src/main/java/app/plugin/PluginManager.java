/*
 * Creates, caches and starts Plugin instances per PluginRequest, and schedules each one's expiry.
 * A background HandlerThread and the main looper each get a TaskHandler. Messages whose what is in
 * 2000–2999 carry a request and run createPlugin on that handler's thread, while what 3000 carries
 * a plugin and calls onExpire. assignId gives each distinct request a stable code in that range.
 * Both caches are keyed by the request object, and PluginRequest has no equals override, so keys
 * compare by identity.
 */
package app.plugin;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginManager {

    public static volatile PluginManager sInstance;

    public Context context;
    public ConcurrentHashMap<PluginRequest, Plugin> pluginCache = new ConcurrentHashMap<>();
    public ConcurrentHashMap<PluginRequest, Integer> idCache = new ConcurrentHashMap<>();
    /**
     * Only incremented while holding the idCache lock.
     */
    public int nextId = 0;
    public TaskHandler workHandler, mainHandler;

    public PluginManager(Context context) {
        this.context = context.getApplicationContext();
        HandlerThread workThread = new HandlerThread("work_thread");
        workThread.start();
        workHandler = new TaskHandler(workThread.getLooper());
        mainHandler = new TaskHandler(Looper.getMainLooper());
    }

    /**
     * Double-checked: the unlocked containsKey skips the lock for known requests, and the recheck
     * inside the lock stops two threads from giving one request two ids. The first request gets
     * 2000 and the second 2001. handleMessage acts only on codes up to 2999, which covers the
     * first 1000 distinct requests.
     */
    public final int assignId(PluginRequest request) {
        if (!idCache.containsKey(request)) {
            synchronized (idCache) {
                if (!idCache.containsKey(request)) {
                    idCache.put(request, nextId++);
                }
            }
        }
        return 2000 + idCache.get(request);
    }

    /**
     * synchronized so that two threads cannot both miss the cache and create the same plugin
     * twice.
     */
    public final synchronized Plugin createPlugin(PluginRequest request) {
        if (pluginCache.get(request) != null) {
            return pluginCache.get(request);
        }

        Plugin plugin = null;
        Objects.requireNonNull(request);
        Class<?> activityClass = request.activityClass;
        try {
            plugin = (Plugin) activityClass.newInstance();
        } catch (Exception ex) {
            // no-op
        }
        plugin.start(context, request.extras);
        pluginCache.put(request, plugin);

        // Expiry is posted to the handler matching targetThread, so onExpire runs on the main
        // thread for TARGET_THREAD_MAIN and on the work thread otherwise, 10 seconds after
        // creation. The plugin stays in pluginCache after expiry, so a later call with the same
        // request returns that instance.
        Message expireMessage = new Message();
        expireMessage.what = 3000;
        expireMessage.obj = plugin;
        if (request.targetThread == PluginRequest.TARGET_THREAD_MAIN) {
            mainHandler.sendMessageDelayed(expireMessage, 10 * 1000);
        } else {
            workHandler.sendMessageDelayed(expireMessage, 10 * 1000);
        }
        return plugin;
    }

    public final class TaskHandler extends Handler {
        public TaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            // This range matches the codes that assignId hands out.
            if (msg.what >= 2000 && msg.what <= 2999) {
                PluginRequest request = (PluginRequest) msg.obj;
                createPlugin(request);
            } else if (msg.what == 3000) {
                Plugin plugin = (Plugin) msg.obj;
                plugin.onExpire();
            }
        }
    }
}
