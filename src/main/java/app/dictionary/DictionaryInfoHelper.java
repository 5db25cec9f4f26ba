/*
 * Keeps the registry of dictionary records. The bundled defaults are parsed from the
 * dictionary.json asset plus one added offensive English record. The local list is restored from
 * preferences, merged with the defaults and written back. Both lists are built lazily under a
 * class lock and cached in static volatile fields, with name-keyed maps filled alongside.
 * getDictFile and the verify methods locate and size-check files in the server and local folders,
 * deleting mismatches. findDictInfo uses the lists and those files to choose a record for a
 * locale.
 */
package app.dictionary;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bralerix.model.app.DictLocalInfo;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import app.startup.AppSettings;
import prefs.DauPrefs;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import util.FileUtils;
import util.Logger;
import util.PrefUtils;

public final class DictionaryInfoHelper {
    /**
     * Local-list records keyed by their asset file name, filled inside the locked block of
     * getLocalDictInfoList.
     */
    public static ConcurrentHashMap fileNameToInfo = new ConcurrentHashMap();
    /**
     * Default records keyed by asset file name; verifyAssetDictFile reads expected sizes from
     * here.
     */
    public static ConcurrentHashMap assetInfoMap = new ConcurrentHashMap();

    /**
     * Asset names of defaults that mergeDictInfoList found superseding a stored record; values are
     * only ever set to true.
     */
    public static ConcurrentHashMap unusableFiles = new ConcurrentHashMap();

    /**
     * Example: en_US gives en_us, while a locale without a country gives en_ with a trailing
     * underscore.
     */
    public static String localeKey(Locale l) {
        String str = l.getLanguage() + "_" + l.getCountry();
        return str.toLowerCase(Locale.ROOT);
    }

    /**
     * Cached local list. It stays null until first built and is replaced by
     * DictionaryDownloadedTask after a download.
     */
    public static volatile List<DictLocalInfo> localDictInfoList;

    /**
     * Returns an empty string if serialization fails, and callers store that value as is.
     */
    public static String toJsonString(List<DictLocalInfo> dictLocalInfoList) {
        String str = "";
        try {
            str = LoganSquare.serialize(dictLocalInfoList);
            if (Log.isLoggable("DictionaryInfoHelper", 2)) {
                Log.v("DictionaryInfoHelper", String.format("LoganSquare.serialize->dictLocalInfoList\n%1$s", str));
            }
            return str;
        } catch (Exception exception) {
            Logger.error("DictionaryInfoHelper", "dictInfoToJsonStr error", exception);
            return "";
        }
    }

    public static volatile List<DictLocalInfo> defaultDictInfoList;

    /**
     * Double-checked locking on the volatile field. If the asset is missing or unparsable, an
     * empty list is used and the problem is reported. The offensive English record is appended
     * inside the lock each time the list is built.
     */
    public static List<DictLocalInfo> getDefaultDictInfoList(@NonNull Context context) {
        if (defaultDictInfoList == null) {
            synchronized (DictionaryInfoHelper.class) {
                if (defaultDictInfoList == null) {
                    InputStream jsonPath = null;
                    try {
                        jsonPath = context.getAssets().open("dictionary.json");
                        defaultDictInfoList = LoganSquare.parseList(jsonPath, DictLocalInfo.class);
                    } catch (Exception e) {
                        Logger.error("DictionaryInfoHelper", "json parse error", e);
                    } finally {
                        FileUtils.closeQuietly(jsonPath);
                    }
                }
                if (defaultDictInfoList == null) {
                    defaultDictInfoList = new ArrayList();
                    Logger.logException("DictionaryInfoHelper", new Exception("sDefaultDictInfoList == null"));
                }

                defaultDictInfoList.add(new DictLocalInfo(0, "en",
                        "en",
                        0, 15,
                        0, "offensive_en", 12000L));

                // Only entries with an asset file name enter assetInfoMap, so records without one
                // are never size-checked by verifyAssetDictFile.
                for (DictLocalInfo dictLocalInfo : defaultDictInfoList) {
                    if (!TextUtils.isEmpty(dictLocalInfo.dictFileName)) {
                        assetInfoMap.put(dictLocalInfo.dictFileName, dictLocalInfo);
                    }
                }
            }
        }
        return defaultDictInfoList;
    }

    /**
     * Parses the older version format: an array of single-key objects mapping a locale to a
     * version number. Example: {"pt_br": 4} gives locale pt_BR version 4, and {"de": 2} gives de
     * version 2. The emoji key gives engine 2, locale en and version 1 regardless of its value.
     * Invalid JSON yields an empty list, and an object with no keys still adds a record with
     * default fields.
     */
    public static List<DictLocalInfo> parseDictInfoJson(String str) {
        JSONArray jsonArray;
        ArrayList<DictLocalInfo> arrayList = new ArrayList<>();
        try {
            jsonArray = new JSONArray(str);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = null;
        }
        if (jsonArray == null) {
            return new ArrayList<>();
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject optJSONObject = jsonArray.optJSONObject(i);
            if (optJSONObject != null) {
                DictLocalInfo dictLocalInfo = new DictLocalInfo();
                dictLocalInfo.engineType = 0;

                // Only the first key of each entry is read.
                Iterator<String> keys = optJSONObject.keys();
                if (keys.hasNext()) {
                    String next = keys.next();
                    int optInt = optJSONObject.optInt(next);
                    if (TextUtils.equals(next, "emoji_v2_en")) {
                        dictLocalInfo.engineType = 2;
                        dictLocalInfo.toDownLocale = "en";
                        dictLocalInfo.usingLocale = "en";
                        dictLocalInfo.version = 1;
                        dictLocalInfo.dictType = 0;
                        dictLocalInfo.isABTestDict = 0;
                    } else {
                        String substring = next;
                        if (substring.contains("_")) {
                            String[] split = substring.split("_");
                            String upperCase = split[1].toUpperCase();
                            dictLocalInfo.toDownLocale = split[0] + "_" + upperCase;
                            dictLocalInfo.usingLocale = dictLocalInfo.toDownLocale;
                            dictLocalInfo.version = optInt;
                            dictLocalInfo.dictType = 0;
                            dictLocalInfo.isABTestDict = 0;
                        } else {
                            dictLocalInfo.toDownLocale = substring;
                            dictLocalInfo.usingLocale = dictLocalInfo.toDownLocale;
                            dictLocalInfo.version = optInt;
                            dictLocalInfo.dictType = 0;
                            dictLocalInfo.isABTestDict = 0;
                        }
                    }
                }
                arrayList.add(dictLocalInfo);
            }
        }
        return arrayList;
    }

    /**
     * Uses the first source that has a value. A legacy version string is cleared and converted;
     * otherwise the stored JSON is read; otherwise the defaults are used. Each result is saved
     * back through AppSettings. A failed parse of the stored JSON merges an empty list, which
     * leaves just the defaults.
     */
    public static List<DictLocalInfo> getLocalDictInfoList(@NonNull Context context) {
        if (localDictInfoList == null) {
            synchronized (DictionaryInfoHelper.class) {
                if (localDictInfoList == null) {
                    String dictionary_local_info = DauPrefs.getString("dictionary_local_info", "");
                    String dictionary_local_version = DauPrefs.getString("dictionary_local_version", "");
                    if (!TextUtils.isEmpty(dictionary_local_version)) {
                        // Clearing the key before converting means the legacy string is converted
                        // only once.
                        PrefUtils.putString("dictionary_local_version", "");
                        localDictInfoList = mergeDictInfoList(context, parseDictInfoJson(dictionary_local_version));
                        AppSettings.setDictionaryLocalInfo(toJsonString(localDictInfoList));
                    } else if (!TextUtils.isEmpty(dictionary_local_info)) {
                        // Text before the first '[' is dropped, so a prefixed value still parses
                        // as a list.
                        String str2 = dictionary_local_info.substring(
                                dictionary_local_info.indexOf('['),
                                dictionary_local_info.length());
                        List<DictLocalInfo> localInfoList = new ArrayList<>();
                        try {
                            localInfoList = LoganSquare.parseList(str2, DictLocalInfo.class);
                        } catch (Exception e) {
                            Logger.error("DictionaryInfoHelper", "json parse error", e);
                        }
                        localDictInfoList = mergeDictInfoList(context, localInfoList);
                        AppSettings.setDictionaryLocalInfo(toJsonString(localDictInfoList));
                    }
                    // Reached when neither preference holds a value.
                    if (localDictInfoList == null) {
                        localDictInfoList = getDefaultDictInfoList(context);
                        AppSettings.setDictionaryLocalInfo(toJsonString(localDictInfoList));
                    }
                }
                for (DictLocalInfo dictLocalInfo : localDictInfoList) {
                    if (!TextUtils.isEmpty(dictLocalInfo.dictFileName)) {
                        fileNameToInfo.put(dictLocalInfo.dictFileName, dictLocalInfo);
                    }
                }
                if (Log.isLoggable("DictionaryInfoHelper", 2)) {
                    Log.v("DictionaryInfoHelper", "default info list " + toJsonString(defaultDictInfoList));
                    Log.v("DictionaryInfoHelper", "info list " + toJsonString(localDictInfoList));
                }
            }
        }
        return localDictInfoList;
    }

    /**
     * Keeps only stored records whose downloaded or asset file verifies, then walks the defaults.
     * A default with no stored record of the same engine, dict type and using locale is added. A
     * matching record that is older than the default, or whose file is gone, is replaced by the
     * default, and the default's asset name is marked in unusableFiles. Example: stored en version
     * 2 and default en version 3 means the default replaces it.
     */
    public static List<DictLocalInfo> mergeDictInfoList(@NonNull Context context, List<DictLocalInfo> list) {
        List<DictLocalInfo> defaults = getDefaultDictInfoList(context);
        ArrayList<DictLocalInfo> arrayList = new ArrayList<>();
        if (list != null) {
            for (DictLocalInfo info : list) {
                if (getDictFile(context, info, 3) != null) {
                    arrayList.add(info);
                }
            }
        }

        for (int defaultIndex = 0; defaultIndex < defaults.size(); defaultIndex++) {
            DictLocalInfo defaultInfo = defaults.get(defaultIndex);

            DictLocalInfo outdatedInfo = null;
            boolean isUnique = true;

            for (int j = 0; j < arrayList.size(); j++) {
                DictLocalInfo info = arrayList.get(j);
                if (defaultInfo.engineType == info.engineType && defaultInfo.dictType == info.dictType && TextUtils.equals(defaultInfo.usingLocale, info.usingLocale)) {
                    File file = getDictFile(context, info, 3);
                    if (defaultInfo.version > info.version || file == null) {
                        unusableFiles.put(defaultInfo.dictFileName, true);
                        outdatedInfo = info;
                    }
                    isUnique = false;
                    // Only the first matching record is compared against each default.
                    break;
                }
            }

            if (outdatedInfo != null) {
                arrayList.remove(outdatedInfo);
                arrayList.add(defaultInfo);
            } else if (isUnique) {
                arrayList.add(defaultInfo);
            }
        }
        return arrayList;
    }

    // Bit 2 checks the downloaded file name, bit 1 the asset file name.
    public static File getDictFile(@NonNull Context context, @NonNull DictLocalInfo info, int checkFileType) {
        // Downloaded names are checked in the server folder before the local folders, while asset
        // names are checked only in the local folders. Folders are searched in getLocalDictDirs
        // order, and the first file that verifies is returned.
        File localDirs[] = DictionaryFileHelper.getLocalDictDirs(context);
        if ((checkFileType & 2) != 0) {
            String dictFileName = DictionaryFileHelper.getLocalFileName(info);

            File file = new File(DictionaryFileHelper.getServerDictDir(context), dictFileName);
            if (verifyDictFile(file, info)) {
                return file;
            }
            for (File localDir : localDirs) {
                file = new File(localDir, dictFileName);
                if (verifyDictFile(file, info)) {
                    return file;
                }
            }
        }
        if ((checkFileType & 1) != 0 && info != null && !TextUtils.isEmpty(
                info.dictFileName)) {
            for (File localDir : localDirs) {
                File file = new File(localDir, info.dictFileName);
                if (verifyDictFile(file, info)) {
                    return file;
                }
            }
        }
        return null;
    }

    /**
     * Calling getDefaultDictInfoList first makes sure assetInfoMap is filled before the lookup. A
     * file whose name is not a known asset passes. A known asset whose length differs from its
     * recorded size is deleted and reported.
     */
    public static boolean verifyAssetDictFile(Context context, File file) {
        if (getDefaultDictInfoList(context) == null) {
            return true;
        }
        String name = file.getName();
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        DictLocalInfo dictLocalInfo = (DictLocalInfo) assetInfoMap.get(name);
        if (dictLocalInfo != null && file.length() != dictLocalInfo.dictSize) {
            if (file.exists()) {
                file.delete();
            }
            Logger.logException("DictionaryInfoHelper", new Exception("verifyAssetDictFile failed."));
            return false;
        }
        return true;
    }

    // A file that fails verification is deleted.
    public static boolean verifyDictFile(File file, DictLocalInfo dictLocalInfo) {
        // A file passes when it exists and its length equals any size cached in DictionaryRegistry
        // under its name. When a record is given, the length must also equal the record's
        // dictSize. Example: a record of size 12000 and an 11999-byte file fail, and the file is
        // deleted.
        if (TextUtils.isEmpty(file.getName())) {
            return false;
        }
        if (file.exists()
                && (!DictionaryRegistry.cache.containsKey(file.getName())
                || ((Long) DictionaryRegistry.cache.get(file.getName())).longValue() == file.length())
                && (dictLocalInfo == null || (file.length() == dictLocalInfo.dictSize))) {
            return true;
        }
        if (file.exists()) {
            file.delete();
            if (dictLocalInfo != null) {
                Logger.reportException(new Exception("dictType: " + dictLocalInfo.dictType + "," + "dictFileName: " + dictLocalInfo.dictFileName + "," + "dictSize: " + dictLocalInfo.dictSize + "," + "engineType: " + dictLocalInfo.engineType + "," + "version: " + dictLocalInfo.version), 1);
            }
        }
        return false;
    }

    /**
     * Checks only the downloaded-name file, in the server folder and then the local folders, which
     * matches getDictFile with mask 2.
     */
    public static boolean hasDictFile(Context context, DictLocalInfo info) {
        String downLoadFileName = DictionaryFileHelper.getLocalFileName(info);
        File file = new File(DictionaryFileHelper.getServerDictDir(context), downLoadFileName);
        if (verifyDictFile(file, info)) {
            return true;
        }
        for (File localDir : DictionaryFileHelper.getLocalDictDirs(context)) {
            File file2 = new File(localDir, downLoadFileName);
            if (verifyDictFile(file2, info)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counterpart for the asset name, searched only in the local folders.
     */
    public static boolean existsInLocalFolders(Context context, DictLocalInfo dictLocalInfo) {
        if (!TextUtils.isEmpty(dictLocalInfo.dictFileName)) {
            for (File localDir : DictionaryFileHelper.getLocalDictDirs(context)) {
                File file = new File(localDir, dictLocalInfo.dictFileName);
                if (verifyDictFile(file, dictLocalInfo)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Search order has four passes. First, local records with the full language_country key;
     * second, local records with the bare language; both need a verified downloaded file. Third,
     * default records with the full key; last, local records by language. The last two passes
     * accept any match when downloaded is false, and otherwise require the asset file in a local
     * folder. Matching ignores case, so en_US matches a stored en_us. Returns null when nothing
     * fits.
     */
    public static DictLocalInfo findDictInfo(@NonNull Context context, int engineType, int dictType, Locale imeLocale, boolean downloaded) {
        if (Log.isLoggable("DictionaryInfoHelper", 2)) {
            Log.v("DictionaryInfoHelper",
                    String.format("getDictionaryInfo : engine type : %d , dict type is %d, locale is %s ", engineType, dictType, imeLocale.toString()));
        }
        List<DictLocalInfo> localInfoList = getLocalDictInfoList(context);
        // A country-less locale skips the full-key passes, since localeKey would end in an
        // underscore.
        if (!imeLocale.getCountry().isEmpty()) {
            for (DictLocalInfo info : localInfoList) {
                if (info.engineType == engineType
                        && info.dictType == dictType
                        && localeKey(imeLocale).equalsIgnoreCase(info.usingLocale)
                        && hasDictFile(context, info)) {
                    return info;
                }
            }
        }
        if (!imeLocale.getLanguage().isEmpty()) {
            for (DictLocalInfo info : localInfoList) {
                if (info.engineType == engineType
                        && info.dictType == dictType
                        && imeLocale.getLanguage().equalsIgnoreCase(info.usingLocale)
                        && hasDictFile(context, info)) {
                    return info;
                }
            }
        }
        List<DictLocalInfo> defaultInfoList = getDefaultDictInfoList(context);
        if (!imeLocale.getCountry().isEmpty()) {
            for (DictLocalInfo info : defaultInfoList) {
                if (info.engineType == engineType
                        && info.dictType == dictType
                        && localeKey(imeLocale).equalsIgnoreCase(info.usingLocale)) {
                    if (Log.isLoggable("DictionaryInfoHelper", 2)) {
                        Log.v("DictionaryInfoHelper", "searchLocalFolders with full locale " + info.toString());
                    }
                    // When downloaded is true, the asset file must verify in a local folder, and a
                    // wrong-sized copy is deleted by that check.
                    if (!downloaded) {
                        return info;
                    } else if (existsInLocalFolders(context, info)) {
                        if (Log.isLoggable("DictionaryInfoHelper", 2)) {
                            Log.v("DictionaryInfoHelper", "searchLocalFolders found.");
                        }
                        return info;
                    }
                }
            }
        }
        if (!imeLocale.getLanguage().isEmpty()) {
            for (DictLocalInfo info : localInfoList) {
                if (info.engineType == engineType
                        && info.dictType == dictType
                        && imeLocale.getLanguage().equalsIgnoreCase(info.usingLocale)) {
                    if (Log.isLoggable("DictionaryInfoHelper", 2)) {
                        Log.v("DictionaryInfoHelper", "searchLocalFolders with full lang " + info.toString());
                    }
                    if (!downloaded) {
                        return info;
                    } else if (existsInLocalFolders(context, info)) {
                        if (Log.isLoggable("DictionaryInfoHelper", 2)) {
                            Log.v("DictionaryInfoHelper", "searchLocalFolders found.");
                        }
                        return info;
                    }
                }
            }
        }
        return null;
    }
}
