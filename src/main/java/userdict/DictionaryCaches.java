package userdict;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

/** Learning dictionaries by locale, kept while something still holds them. */
public final class DictionaryCaches {
    public static final ConcurrentHashMap<String, SoftReference<HistoryDictionary>> historyCache = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, SoftReference<HistoryDictionary>> historyCacheV2 = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, SoftReference<BlockingDictionary>> blockingCache = new ConcurrentHashMap<>();
}
