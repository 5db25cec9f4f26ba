/*
 * Keeps the dictionaries for one locale at a time and answers word lookups across them.
 * initDictionary swaps in a new DictionaryCache when the locale changes and queues the old cache
 * for SaveAndCloseTask. On the shared executor it then fills the new cache with user, history,
 * blocking, optional contacts and finally main dictionaries. initMainDictionary builds the main
 * dictionary from the locale's dictionary file and announces it on the EventBus. Lookups read
 * whatever cache is current when called. filterWordList and processHistorySuggestions rescore or
 * drop candidates in place.
 */
package app.dictionary;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.inputmethod.core.dictionary.internal.UserBinaryDictionary;
import com.android.inputmethod.core.dictionary.internal.Dictionary;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;

import app.engine.EngineLoader;
import app.input.HinglishDictionary;
import app.input.InputState;
import ngram.PreviousWords;
import ngram.SuggestionContext;
import app.startup.AppSettings;
import app.text.LocaleUtils;
import result.SuggestionResult.SuggestedWord;
import contactdict.ContactsDictionary;
import dictfile.DictFileInfo;
import event.EmojiEvent;
import maindict.DictionaryGroup;
import maindict.FileDictionary;
import app.perf.PerfTimer;
import concurrent.ThreadPoolHolder;
import service.ServiceManager;
import service.ServiceType;
import result.SuggestionResult;
import userdict.BlockingDictionary;
import userdict.DictionaryCaches;
import userdict.HistoryDictionary;
import util.FileUtils;
import util.Logger;

public final class DictionaryFacilitator {
    /**
     * Keys under which each dictionary is stored in a DictionaryCache. The blocking type is left
     * out of DEFAULT_DICT_TYPES; in this class it is used to drop candidates in
     * processHistorySuggestions.
     */
    private static final String TYPE_MAIN = "main";

    private static final String TYPE_USER = "user";
    private static final String TYPE_CONTACTS = "contacts";
    private static final String TYPE_HISTORY = "history";
    private static final String TYPE_BLOCKING = "blocking";

    public static final String[] DEFAULT_DICT_TYPES = new String[]{
            TYPE_MAIN,
            TYPE_CONTACTS,
            TYPE_HISTORY,
            TYPE_USER
    };

    // the dictionaries asked for candidates, in this order
    public static final String[] DICTIONARY_TYPES = DEFAULT_DICT_TYPES;

    /**
     * Types announced as loaded with a null dictionary when initDictionary skips loading for
     * Chinese, Japanese or Korean locales; by default only the main type.
     */
    public String[] activeDictTypes = new String[]{TYPE_MAIN};
    /**
     * Holds the application context, taken in the constructor, so the background loaders don't
     * keep the caller's context alive.
     */
    public Context context;
    /**
     * The cache for the current locale. A locale change replaces it whole rather than editing it,
     * and every lookup here reads it.
     */
    public DictionaryCache dictionaryGroup = new DictionaryCache();
    public c0.e_2 dictionaryHolder = new c0.e_2();
    /**
     * Shared pool from ThreadPoolHolder. Dictionary loading, resets and the old cache's
     * save-and-close all run on it, off the calling thread.
     */
    public ThreadPoolExecutor executor;

    public DictionaryFacilitator(Context context) {
        this.executor = ThreadPoolHolder.executor;
        new HashSet();
        this.context = context.getApplicationContext();
    }

    /**
     * Rescores or drops candidates in place, based on res's suggestion at index 1 and on whether
     * the composing buffer is empty. A score under 300 is dropped when that suggestion is empty.
     * When the suggestion exists and nothing is being composed, the candidate is dropped if it
     * equals the suggestion and is otherwise multiplied by 2500, so 299 becomes 747500. Under 300
     * while composing, it is kept unchanged. Any score of 400000 or more grows by a third with
     * integer maths, so 600000 becomes 800000.
     */
    public final void filterWordList(ArrayList<SuggestedWord> wordList, SuggestionResult res, InputState option) {
        Iterator iterator = wordList.iterator();

        while(iterator.hasNext()) {
            SuggestedWord word = (SuggestedWord)iterator.next();
            if ((word.score < 300) && TextUtils.isEmpty(res.getSuggestion(1))) {
                iterator.remove();
            } else if (TextUtils.isEmpty(option.composingBuffer) && word.score < 300) {
                if (res.getSuggestion(1).toString().equals(word.word)) {
                    iterator.remove();
                } else {
                    word.score *= 2500;
                }
            } else if (word.score >= 400000) {
                word.score = word.score * 4 / 3;
            }
        }

    }

    // history candidates the user removed (blocking dictionary) are dropped
    public final void processHistorySuggestions(ArrayList<SuggestedWord> suggestions, PreviousWords previousWords, SuggestionContext context) {
        // Without a loaded blocking dictionary the list is left as it is.
        Dictionary blocking = getDictionary(TYPE_BLOCKING);
        if (blocking == null) {
            return;
        }
        Iterator<SuggestedWord> iterator = suggestions.iterator();
        while (iterator.hasNext()) {
            if (blocking.isValidWord(iterator.next().word)) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns the highest frequency that any dictionary among the types in t gives the word. It
     * returns -1 for an empty word or an empty t, when no named type is in the map, or when every
     * lookup throws. Types missing from the map are skipped. For example, main giving 120 and a
     * user lookup that throws yields 120.
     */
    public final int getMaxFrequency(String word, Set<String> t) {
        if (TextUtils.isEmpty(word)) {
            return -1;
        } else {
            // The map is read once, so a locale switch during the loop doesn't change which cache
            // is consulted.
            ConcurrentHashMap dictionaryMap = this.dictionaryGroup.dictionaryMap;
            int maxFreq = -1;

            Iterator iterator = t.iterator();

        while(iterator.hasNext()) {
            int freq = -1;

            String key = (String)iterator.next();
            Dictionary dictionary = (Dictionary) dictionaryMap.get(key);
            if (dictionary != null) {
                // A dictionary that throws leaves freq at -1, and the loop goes on to the next
                // type.
                try {
                    freq = dictionary.getFrequency(word);
                } catch (Exception e) {

                }

                if (freq > maxFreq) {
                    maxFreq = freq;
                }
            }
        }

        return maxFreq;
        }
    }

    /**
     * Deletes a dictionary file on the executor and, for the main type, then rebuilds the main
     * dictionary. The cache and its locale are captured at call time, so the rebuild fills that
     * cache even if initDictionary has switched locales in the meantime. Other types only have
     * their file deleted.
     */
    public final void resetDictionary(final String dictType, final String path) {
        final DictionaryCache group = this.dictionaryGroup;
        final Locale locale = group.locale;
        this.executor.execute(new Runnable() {
            public final void run() {
                if (!TextUtils.isEmpty(path)) {
                    FileUtils.delete(new File(path));
                    // A path under dictServer also has its dictLocal counterpart removed. For
                    // example, /x/dictServer/en.dict also deletes /x/dictLocal/en.dict.
                    if (!TextUtils.isEmpty(path) && path.contains("dictServer")) {
                        FileUtils.delete(new File(path.replace("dictServer", "dictLocal")));
                    }
                }

                if ("main".equals(dictType)) {
                    initMainDictionary(DictionaryFacilitator.this, locale, group);
                } else if ("main_emoji".equals(dictType) || "main_emoji_bigram".equals(dictType) || "offensive".equals(dictType)) {
                }

                 else if ("hot".equals(dictType)) {
                }

            }
        });
    }

    /**
     * Does nothing for a null locale or for the locale already in use. Otherwise it installs a new
     * cache at once, queues the old cache to be saved and closed, and loads the new cache on the
     * executor. For Chinese, Japanese and Korean locales nothing is loaded, and each type in
     * activeDictTypes is announced as unavailable.
     */
    public final void initDictionary(final Locale locale) {
        if (Log.isLoggable("DictionaryFacilitator", 2)) {
            Log.v("DictionaryFacilitator", "initDictionary " + locale);
        }

        if (locale != null && !this.dictionaryGroup.locale.equals(locale)) {
            final DictionaryCache newGroup = new DictionaryCache(locale);
            DictionaryCache oldGroup = this.dictionaryGroup;
            // The swap happens before the background task sets any dictionary into newGroup, so
            // lookups made meanwhile already use the new locale.
            this.dictionaryGroup = newGroup;
            if (oldGroup != null) {
                this.executor.execute((Runnable)(new SaveAndCloseTask(this, oldGroup)));
            }

            if (!LocaleUtils.isChineseLocale(locale) && !Locale.JAPAN.getLanguage().equalsIgnoreCase(locale.getLanguage()) && !Locale.KOREAN.getLanguage().equalsIgnoreCase(locale.getLanguage())) {
                this.executor.execute(new Runnable() {
                    public final void run() {
                        final DictionaryFacilitator this_ = DictionaryFacilitator.this;
                        Locale locale_ = locale;
                        final DictionaryCache dictionaryGroup = newGroup;
                        Objects.requireNonNull(this_);
                        UserBinaryDictionary dictionary;
                        // The user dictionary is built from the locale string when the engine
                        // isn't loaded and from the Locale when it is; the history dictionary
                        // below splits the same way.
                        if (!EngineLoader.isEngineLoaded()) {
                            dictionary = new UserBinaryDictionary(this_.context, locale_.toString());
                        } else {
                            dictionary = new UserBinaryDictionary(this_.context, locale_);
                        }

                        UserBinaryDictionary userDictionary = dictionary;
                        dictionaryGroup.setDictionary(DictionaryFacilitator.TYPE_USER, userDictionary);
                        if (Log.isLoggable("DictionaryFacilitator", 2)) {
                            Log.v("DictionaryFacilitator", "init user dictionary " + userDictionary.isAvailable());
                        }

                        // Reuse a cached history dictionary while it is still referenced, else create and cache one
                        HistoryDictionary history;
                        historyCached:
                        {
                            // There are two separate caches, one per engine state, both keyed by
                            // the locale string such as "en_US". Holding the map's lock over the
                            // check and the create makes callers that lock it share one instance
                            // per locale.
                            if (!EngineLoader.isEngineLoaded()) {
                                Context context = this_.context;
                                String key = locale_.toString();
                                ConcurrentHashMap historyCache = DictionaryCaches.historyCache;
                                synchronized (historyCache) {
                                    if (historyCache.containsKey(key)) {
                                        // A soft reference cleared by the garbage collector gives
                                        // null, and then a new dictionary replaces the stale
                                        // entry.
                                        SoftReference reference = (SoftReference) historyCache.get(key);
                                        if (reference == null) {
                                            history = null;
                                        } else {
                                            history = (HistoryDictionary) reference.get();
                                        }
                                        if (history != null) {
                                            // A reused instance may have been closed by
                                            // SaveAndCloseTask along with an earlier cache, so it
                                            // is reloaded if required before it is stored again.
                                            history.reloadDictionaryIfRequired();
                                            break historyCached;
                                        }
                                    }
                                    history = new HistoryDictionary(context, key);
                                    historyCache.put(key, new SoftReference<>(history));
                                }
                            } else {
                                Context context = this_.context;
                                String key = locale_.toString();
                                ConcurrentHashMap historyCache = DictionaryCaches.historyCacheV2;
                                synchronized (historyCache) {
                                    if (historyCache.containsKey(key)) {
                                        SoftReference reference = (SoftReference) historyCache.get(key);
                                        if (reference == null) {
                                            history = null;
                                        } else {
                                            history = (HistoryDictionary) reference.get();
                                        }
                                        if (history != null) {
                                            history.reloadDictionaryIfRequired();
                                            break historyCached;
                                        }
                                    }
                                    history = new HistoryDictionary(context, locale_);
                                    historyCache.put(key, new SoftReference<>(history));
                                }
                            }
                        }

                        dictionaryGroup.setDictionary(DictionaryFacilitator.TYPE_HISTORY, history);
                        if (Log.isLoggable("DictionaryFacilitator", 2)) {
                            Log.v("DictionaryFacilitator", "init user history dictionary " + history.isAvailable());
                        }

                        // The blocking dictionary uses one cache whatever the engine state, with
                        // the same reuse-or-create rule as history.
                        BlockingDictionary blocking = null;
                        blockingCached:
                        {
                            Context context = this_.context;
                            String key = locale_.toString();
                            ConcurrentHashMap blockingCache = DictionaryCaches.blockingCache;
                            synchronized (blockingCache) {
                                if (blockingCache.containsKey(key)) {
                                    SoftReference reference = (SoftReference) blockingCache.get(key);
                                    if (reference != null) {
                                        blocking = (BlockingDictionary) reference.get();
                                    }
                                    if (blocking != null) {
                                        blocking.reloadDictionaryIfRequired();
                                        break blockingCached;
                                    }
                                }
                                blocking = new BlockingDictionary(context, locale_);
                                blockingCache.put(key, new SoftReference<>(blocking));
                            }
                        }
                        dictionaryGroup.setDictionary(DictionaryFacilitator.TYPE_BLOCKING, blocking);
                        if (Log.isLoggable("DictionaryFacilitator", 2)) {
                            Log.v("DictionaryFacilitator", "init user blocking dictionary" + blocking.isAvailable());
                        }

                        Objects.requireNonNull(this_.dictionaryHolder);
                        // Contacts are loaded only while the pref_key_use_contacts_dict setting is
                        // on, which defaults to true. When it is off, this path never sets the
                        // contacts type in the new cache.
                        Object service = ServiceManager.getService(ServiceType.SERVICE_SETTING);
                        AppSettings settings = (AppSettings)service;
                        if (settings.preferences.getBoolean("pref_key_use_contacts_dict", true)) {
                            ContactsDictionary contactsDictionary;
                            if (!EngineLoader.isEngineLoaded()) {
                                contactsDictionary = new ContactsDictionary(this_.context, locale_);
                            } else {
                                contactsDictionary = new ContactsDictionary(this_.context, locale_, "fakeName");
                            }

                            ContactsDictionary contacts = contactsDictionary;
                            dictionaryGroup.setDictionary(DictionaryFacilitator.TYPE_CONTACTS, contacts);
                            if (Log.isLoggable("DictionaryFacilitator", 2)) {
                                Log.v("DictionaryFacilitator", "init contact dictionary " + contacts.isAvailable());
                            }
                        }

                        // Main is loaded last, after the other types are set. It is the only type
                        // whose load this path announces on the EventBus.
                        DictionaryFacilitator.initMainDictionary(DictionaryFacilitator.this, locale, newGroup);
                    }
                });
            } else {
                String[] types = this.activeDictTypes;
                for (String type : types) {
                    this.postDictionaryLoaded(type, (Dictionary)null);
                }
            }
        }

    }

    /**
     * Builds the main dictionary for locale, stores it in the given cache under the main type and
     * posts its availability. A null, root or "zz" locale stores null. "hi_HINGLISH" gets only a
     * HinglishDictionary. Any other locale gets a DictionaryGroup of file dictionaries, which is
     * empty when no usable file is found. Taking the cache as an argument lets callers aim the
     * result at a cache they captured earlier.
     */
    public static void initMainDictionary(DictionaryFacilitator facilitator, Locale locale, DictionaryCache dictionaryGroup) {
        if (Log.isLoggable("DictionaryFacilitator", 2)) {
            Log.v("DictionaryFacilitator", "initMainDictionary " + locale);
        }

        Context context = facilitator.context;
        DictionaryGroup dictionary = null;

        if (locale != null && !locale.equals(Locale.ROOT) && !"zz".equalsIgnoreCase(locale.getLanguage())) {

            LinkedList subDicts = new LinkedList();
            if ("hi_HINGLISH".equals(locale.toString())){
                Log.e("test","add hinglish dl dict2");
                subDicts.add(new HinglishDictionary(context,locale));
            }
            else {
                DictionaryManager dictionaryManager = DictionaryManager.getInstance(context);
                Objects.requireNonNull(dictionaryManager);
                if (Log.isLoggable("DictionaryManager", 2)) {
                    Log.v("DictionaryManager", "getDictionaryFiles->" + locale.toString());
                }
                dictionaryManager.initDictionaries();

                ArrayList dictionaryList = new ArrayList();
                int engineType = EngineLoader.getDefaultEngineType();
                String path = DictionaryFileHelper.getDictionaryPath(dictionaryManager.context, locale, engineType);
                File file2 = null;

                // At most one file is used: the path for this locale and the default engine type,
                // kept only if it exists and is a regular file. A non-empty path that doesn't
                // exist is logged as an error.
                if (!TextUtils.isEmpty(path)) {
                    boolean exists = (new File(path)).exists();
                    if (exists) {
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            if (file.isFile()) {
                                String absolutePath = file.getAbsolutePath();
                                file2 = new File(absolutePath);
                            }
                        }
                    } else {
                        Logger.error("DictionaryManager", new RuntimeException("dict size check failed."));
                    }
                }
                boolean nullFile = (file2 == null);
                if (!nullFile) {
                    dictionaryList.add(new DictFileInfo(file2.getAbsolutePath(), file2.length()));
                    if (Log.isLoggable("DictionaryManager", 2)) {
                        Log.v("DictionaryManager", "get dictionary files list size " + dictionaryList.size());
                        Iterator iterator = dictionaryList.iterator();
                        while (iterator.hasNext()) {
                            DictFileInfo info = (DictFileInfo) iterator.next();
                            Log.v("DictionaryManager", "dictionary file " + (info != null ? info.path : "Null"));
                        }
                    }
                }

                // A file dictionary is added only if its underlying dictionary opened as
                // available.
                for (Iterator iterator = dictionaryList.iterator(); iterator.hasNext(); ) {
                    DictFileInfo info = (DictFileInfo) iterator.next();

                    FileDictionary fileDictionary = new FileDictionary(info.path, info.length, info.type, locale);
                    if (fileDictionary.dictionary.isAvailable()) {
                        subDicts.add(fileDictionary);
                    }
                }
            }

            dictionary = new DictionaryGroup(subDicts);
        }
        dictionaryGroup.setDictionary(TYPE_MAIN, dictionary);
        facilitator.postDictionaryLoaded(TYPE_MAIN, dictionary);
        if (Log.isLoggable("DictionaryFacilitator", 2)) {
            // This reads the facilitator's current cache, which is not dictionaryGroup if the
            // locale changed meanwhile.
            Dictionary mainDictionary = facilitator.dictionaryGroup.getDictionary(TYPE_MAIN);
            Log.v("DictionaryFacilitator", "init main dictionary " + (mainDictionary != null && mainDictionary.isAvailable()));
        }

        DictionaryManager dictionaryManager = DictionaryManager.getInstance(facilitator.context);
        int engineType = EngineLoader.getDefaultEngineType();
        dictionaryManager.initDictionaries();
        // A dictionary file exists but the main dictionary could not be loaded
        if (!TextUtils.isEmpty(DictionaryFileHelper.getDictionaryPath(dictionaryManager.context, locale, engineType)) && dictionary != null && !dictionary.isAvailable()) {
            Objects.requireNonNull(PerfTimer.INSTANCE);
        }
    }

    /**
     * Posts on the default EventBus an EmojiEvent with 24 and a TextFlag holding the type and
     * whether its dictionary exists and is available. A null dictionary is reported as
     * unavailable.
     */
    public final void postDictionaryLoaded(String dictType, Dictionary dictionary) {
        EventBus.getDefault().post(new EmojiEvent(24, new TextFlag(dictType, (dictionary != null && dictionary.isAvailable()))));
    }

    public final Dictionary getDictionary(String type) {
        return this.dictionaryGroup.getDictionary(type);
    }

    /**
     * True when any dictionary in the current cache's map accepts word as given or, with
     * preferIncludeUpper set, accepts its lowercase form under the cache's locale. For example,
     * "Hello" passes a dictionary holding only "hello" only when the flag is set. An empty word or
     * a null cache locale gives false.
     */
    public final boolean isValidWord(String word, boolean preferIncludeUpper) {
        DictionaryCache group = this.dictionaryGroup;
        Locale locale = group.locale;
        ConcurrentHashMap dictionaryMap = group.dictionaryMap;
        boolean found = false;
        if (TextUtils.isEmpty(word) || locale == null) {
            return false;
        } else {
            String lowerWord = word.toLowerCase(locale);
            Iterator iterator = ((AbstractMap)dictionaryMap).keySet().iterator();

            Dictionary dictionary;
            // The inner loop skips null entries, and the outer loop stops at the first dictionary
            // that accepts either form. Running out of keys returns false.
            do {
                do {
                    if (!iterator.hasNext()) {
                        return found;
                    }

                    String key = (String)iterator.next();
                     dictionary = (Dictionary)dictionaryMap.get(key);
                } while(dictionary == null);
            } while(!dictionary.isValidWord(word) && (!preferIncludeUpper || !dictionary.isValidWord(lowerWord)));

            found = true;
            return found;
        }
    }
}
