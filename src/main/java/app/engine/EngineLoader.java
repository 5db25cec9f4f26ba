/*
 * Picks and loads the native suggestion engine for the keyboard and builds the matching
 * DictionaryEngine strategy. The shared static engineType decides what createEngine returns and
 * what isEngineLoaded reports. loadKikaEngine loads the jni_kikaime library, then either schedules
 * RnnDictLoader on the main-thread handler or cancels any pending run. When RnnDictLoader runs, it
 * checks free memory and backs off if memory is low. Otherwise it loads rnn_dict_jni, deletes its
 * log file, sets engineType to 2 and refreshes the input view if the IME is running. The static
 * config is read by getDefaultEngineType and getEngineVersion.
 */
package app.engine;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.startup2.AppContextHolder;
import app.dictionary.DictionaryFacilitator;
import app.dictionary.DictionaryManager;
import app.input2.InputManager;
import app.log.Logger;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.model.app.EngineConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

public final class EngineLoader {
    public static volatile int engineState;
    public static EngineConfig config;
    /**
     * Written by RnnDictLoader.run on the main thread and read by createEngine and isEngineLoaded:
     * 1 selects emoji suggestions, 2 selects RNN, and any other value falls back to basic
     * suggestions.
     */
    public static volatile int engineType;

    /**
     * Falls back to type 0 while config has not been set.
     */
    public static int getDefaultEngineType() {
        return EngineLoader.config != null ? EngineLoader.config.defaultEngineType : 0;
    }

    /**
     * Returns the version of the first EngineInfo whose type matches, scanning in list order. The
     * result is -1 when config or its list is missing or when nothing matches; for example, type 3
     * with infos for types 1 and 2 gives -1.
     */
    public static int getEngineVersion(int type) {
        if (EngineLoader.config != null && EngineLoader.config.engineInfos != null) {
            for (EngineConfig.EngineInfo engineInfo : EngineLoader.config.engineInfos) {
                if (engineInfo.engineType != type) continue;
                return engineInfo.engineVersion;
            }
        }
        return -1;
    }

    public static DictionaryEngine createEngine(Context context, DictionaryFacilitator dictionaryFacilitator) {
        if (engineType == 1) {
            return new app.suggestion.EmojiSuggestionStrategy(context, dictionaryFacilitator);
        }
        if (engineType == 2) {
            return new app.engine.strategy.RnnSuggestionStrategy(context, dictionaryFacilitator);
        }
        return new app.suggestion.BasicSuggestionStrategy(context, dictionaryFacilitator);
    }



    /**
     * An Error from loading jni_kikaime is swallowed, so the RNN scheduling below still happens.
     * Because the load is done before scheduleLoad, the removeCallbacks inside loadNativeLibrary
     * cannot cancel the run posted here.
     */
    public static void loadKikaEngine(Context context, boolean loadRnn) {
        if (Log.isLoggable("Engine", 2)) {
            Log.v("Engine", "use kika engine");
        }
        try {
            EngineLoader.loadNativeLibrary(context, "jni_kikaime");
        }
        catch (Error ignored) {
        }
        if (loadRnn) {
            if (Log.isLoggable("Engine", 2)) {
                Log.v("Engine", "ready to load rnn.");
            }
            // The 6000 ms first delay is also the base of the low-memory backoff in run: 12000,
            // 24000 and so on.
            RnnDictLoader.instance.scheduleLoad(6000);
        } else {
            RnnDictLoader rnnDictLoader = RnnDictLoader.instance;
            RnnDictLoader.mainHandler.removeCallbacks((Runnable)rnnDictLoader);
        }
    }

    /**
     * An UnsatisfiedLinkError from System.loadLibrary triggers the e3.e_2 fallback. An Error from
     * that fallback is logged and rethrown to the caller. After a successful load, any queued
     * RnnDictLoader run is removed.
     */
    public static void loadNativeLibrary(Context context, String libraryName) {
        try {
            System.loadLibrary(libraryName);
        }
        catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            try {
                new e3.e_2().b(context, libraryName);
            }
            catch (Error error) {
                util.Logger.logError("Engine", "Could not load native latinime library " + libraryName, error);
                throw error;
            }
        }
        RnnDictLoader rnnDictLoader = RnnDictLoader.instance;
        RnnDictLoader.mainHandler.removeCallbacks((Runnable)rnnDictLoader);
    }

    /**
     * Returns true only when DictionaryManager gives a non-empty path for the locale; a null or
     * empty path gives false.
     */
    public static boolean hasLocaleDictionary(Context context, Locale locale) {
        return !TextUtils.isEmpty((CharSequence)DictionaryManager.getInstance((Context)context).getDictionaryPath(locale));
    }

    /**
     * True for engine types 1 and 2, false for everything else.
     */
    public static boolean isEngineLoaded() {
        if (engineType != 1) return engineType == 2;
        return true;
    }
    public static final class RnnDictLoader
    implements Runnable {
        /**
         * scheduleLoad and removeCallbacks both rely on this single Runnable instance to find and
         * replace pending posts.
         */
        public static final RnnDictLoader instance = new RnnDictLoader();
        /**
         * Bound to the main looper, so run executes on the UI thread.
         */
        public static final Handler mainHandler = new Handler(Looper.getMainLooper());
        public static final File logFile = new File("/data/data/com.ikeyboard.theme.zombie.skull/hindi_dict_ldd_pos.log");
        /**
         * Holds the delay of the latest schedule; run doubles it when memory is low.
         */
        public long delayMillis = 0L;

        public final void scheduleLoad(long delay) {
            this.delayMillis = delay;
            Handler handler = mainHandler;
            // Removing before posting keeps at most one pending run of this loader.
            handler.removeCallbacks((Runnable)this);
            handler.postDelayed((Runnable)this, delay);
        }

        @Override
        public final void run() {
            Context context = AppContextHolder.getInstance().getContext();
            // Returns without rescheduling when no context or ActivityManager is available.
            if (context == null) {
                return;
            }
            ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return;
            }
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // With less than 50 MB free, retry later with a doubled delay of at most one hour.
            if (memoryInfo.availMem < 52428800L) {
                // Starting from 6000 ms, nine doublings give 3072000 ms; the tenth would give
                // 6144000 ms, so it is capped at 3600000 ms.
                this.scheduleLoad(Math.min(3600000L, this.delayMillis * 2L));
                return;
            }
            try {
                ArrayList records = Logger.records;
                if (Log.isLoggable("Engine", 2)) {
                    Log.v("Engine", "use hindi engine");
                }
                try {
                    if (logFile.exists()) {
                        try {
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(logFile)));
                            try {
                                String line;
                                while ((line = bufferedReader.readLine()) != null) {
                                    TextUtils.isEmpty(line);
                                }
                            } finally {
                                bufferedReader.close();
                            }
                        } catch (IOException ignored) {

                        }
                    }
                    EngineLoader.loadNativeLibrary(context, "rnn_dict_jni");
                } finally {
                    // The log file is deleted whether the load returns or throws.
                    logFile.delete();
                }
                // Set only after the library load returns; an Error skips this and leaves
                // engineType unchanged.
                engineType = 2;
                // The display is rebuilt only while a LatinIME instance exists.
                if (LatinIME.instance != null) {
                    InputManager inputManager = InputManager.instance;
                    inputManager.rebuildDisplay();
                    inputManager.candidateView.addWord("main");
                }
            }
            catch (Error error) {
                // Load failures are logged and not rescheduled.
                Logger.log("Error", "Could not load native hindi library rnn_dict_jni", error, true);
            }
        }
    }
}
