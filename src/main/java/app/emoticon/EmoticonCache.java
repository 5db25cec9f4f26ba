/*
 * Keeps two lists of emoticon keys, a plain list and a res list, and reads single emoticons stored
 * as JSON strings under upper-cased keys. Each list is loaded lazily from storage into a static
 * field and then served from that field, so addKey and loadKeyList share the same in-memory list.
 * Changes are written back as JSON by persistKeys on an IO work step. A feature-config flag for
 * the text-face tab is read once and cached.
 */
package app.emoticon;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.Gson;
import com.zalrara.modulesystem.workman.WorkMan;
import com.zalrara.modulesystem.workman.WorkMode;
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;

import app.startup2.AppContextHolder;
import app.featureconfig.FeatureConfigManager;
import util.FileUtils;
import util.Logger;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class EmoticonCache {

    /**
     * Null means not yet loaded from storage; loadKeyList fills this field and addKey changes it
     * in place.
     */
    public static ArrayList<String> emoticonKeys;
    public static ArrayList<String> emoticonResKeys;

    /**
     * Duplicates are ignored and nothing is persisted for them; a new res key goes to the end,
     * while a new plain key goes to the front, so keys [A, B] plus C become [C, A, B].
     */
    public static void addKey(final String key, boolean res) {
        try {
            if (res) {
                emoticonResKeys = loadKeyList(true);
                // loadKeyList returns null on a parse failure and on the first read of empty
                // storage, so a fresh list is started here.
                if (emoticonResKeys == null) {
                    emoticonResKeys = new ArrayList<>();
                }
                if (!emoticonResKeys.contains(key)) {
                    emoticonResKeys.add(key);
                    persistKeys(emoticonResKeys, true);
                }
                return;
            }
            emoticonKeys = loadKeyList(false);
            if (emoticonKeys == null) {
                emoticonKeys = new ArrayList<>();
            }
            if (!emoticonKeys.contains(key)) {
                emoticonKeys.add(0, key);
                persistKeys(emoticonKeys, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored under the key, when parsing fails (logged) or when
     * reading throws (printed).
     */
    public static EmoticonEntity loadEmoticon(String key) {
        try {
            String emoticonContent = FileUtils.getString(AppContextHolder.getInstance().getContext(), key.toUpperCase());
            if (!TextUtils.isEmpty(emoticonContent)) {
                try {
                    return LoganSquare.parse(emoticonContent, EmoticonEntity.class);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    /**
     * Once the field for a list is non-null, storage is not read again, so later changes are
     * visible only through the static fields.
     */
    public static ArrayList<String> loadKeyList(boolean resList) {
        if (resList && emoticonResKeys != null) {
            return emoticonResKeys;
        }
        if (!resList && emoticonKeys != null) {
            return emoticonKeys;
        }
        try {
            String keyListStr = FileUtils.getString(AppContextHolder.getInstance().getContext(), resList ? "emoticon_res_keys" : "emoticon_keys");
            if (!TextUtils.isEmpty(keyListStr)) {
                try {
                    if (resList) {
                        emoticonResKeys = new Gson().fromJson(keyListStr, ArrayList.class);;
                        return emoticonResKeys;
                    }
                    emoticonKeys = new Gson().fromJson(keyListStr, ArrayList.class);
                    return emoticonKeys;
                } catch (Exception e) {
                    Logger.logException(e);
                    // The field stays null here, so the next call reads storage again.
                    return null;
                }
            } else if (resList) {
                emoticonResKeys = new ArrayList<>();
            } else {
                emoticonKeys = new ArrayList<>();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    public static boolean textFaceTabEnabled;
    /**
     * -1 means the flag has not been read; after the first call it stays 1 and the cached value is
     * returned.
     */
    public static int textFaceTabState = -1;

    public static boolean isTextFaceTabEnabled() {
        if (textFaceTabState == -1) {
            ExecutorService executor = FeatureConfigManager.executor;
            // Only the string "1" enables the tab; a missing value defaults to "0", which gives
            // false.
            textFaceTabEnabled = "1".equals(FeatureConfigManager.Holder.instance.getString("textface_tab", "0"));
            textFaceTabState = 1;
        }
        return textFaceTabEnabled;
    }

    /**
     * The list is written on the IO work mode after this call returns, so it holds the keys as
     * they are when the step runs, not when it was queued.
     */
    public static void persistKeys(final ArrayList<String> keys, final boolean res) {
        WorkMan.getInstance().obtain(Void.class).next(WorkMode.IO(), new WorkMan.WorkNextCallback<Class<Void>>() {
            @Override
            public Object work(Class<Void> clazz) {
                try {
                    FileUtils.putString(AppContextHolder.getInstance().getContext(), res ? "emoticon_res_keys" : "emoticon_keys", new Gson().toJson(keys));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).submit(WorkMode.UI(), null);
    }
}
