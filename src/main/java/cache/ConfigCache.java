package cache;

import java.util.HashMap;

/**
 * 配置值的内存缓存, 读写时持有 LOCK.
 */
public final class ConfigCache {

    public static final Object LOCK = new Object();
    public static final HashMap<String, Object> CACHE = new HashMap<>();

    public static final ConfigCache instance = new ConfigCache();

    /** Keeps the ad config now in use. */
    public void save(Object adConfig) {
        synchronized (LOCK) {
            CACHE.put("ad_config", adConfig);
        }
    }
}
