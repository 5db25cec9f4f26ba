/*
 * Builds dictionary file names and picks the folders they live in. Internal storage is preferred
 * when the data partition has more usable space than a fixed threshold, and external storage
 * otherwise. getDictionaryPath ties these together. It looks up a registered record first, then
 * searches the local folders for a main file by locale, and finally falls back to an older
 * server-folder file.
 */
package app.dictionary;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bralerix.model.app.ObvoBexData;
import com.bralerix.model.app.ObvoBexInfo;
import com.bralerix.model.app.DictLocalInfo;

import java.io.File;
import java.util.Locale;

import util.FileUtils;
import util.Logger;

public final class DictionaryFileHelper {
    public static final String PREFIX_MAIN = "main_";
    public static final String MAIN_EXTENSION = "";

    @NonNull
    public static File getServerDictDir(@NonNull Context context) {
        return FileUtils.getExternalDir(context, "dictServer");
    }


    /**
     * Returns both folders with the preferred one first, so callers search in that order and still
     * find files placed in the other.
     */
    public static File[] getLocalDictDirs(@NonNull Context context) {
        if (Environment.getDataDirectory().getUsableSpace() > 10485760) {
            return new File[]{FileUtils.getInternalDir(context, "dictLocal"),
                    FileUtils.getExternalDir(context, "dictLocal")};
        } else {
            return new File[]{FileUtils.getExternalDir(context, "dictLocal"),
                    FileUtils.getInternalDir(context, "dictLocal")};
        }
    }

    public static File getLocalDictDir(@NonNull Context context) {
        if (Environment.getDataDirectory().getUsableSpace() > 10485760L) {
            return (FileUtils.getInternalDir(context, "dictLocal"));
        }
        return (FileUtils.getExternalDir(context, "dictLocal"));

    }

    /**
     * Unlike getServerDictDir, the download target may be a folder under internal files, created
     * if needed, when space allows.
     */
    public static String getDownloadPath(@NonNull Context context, ObvoBexData data) {
        File fileDir;
        if (Environment.getDataDirectory().getUsableSpace() > 10485760) {
            File dir = FileUtils.getInternalFilesDir(context);
            fileDir = new File(dir, "dictServer");
            FileUtils.ensureDir(fileDir);
        } else {
            fileDir = FileUtils.makeExternalDir(context, "dictServer");
        }
        return fileDir.getAbsolutePath() + "/" + getDownloadFileName(data.dictInfo);
    }

    public static String getOldServerMainDictPath(@NonNull Context context, Locale locale) {
        File file = findDictFile(getServerDictDir(context), locale, ".mp3");
        if (FileUtils.fileExists(file)) {
            Logger.logException("DictionaryFileHelper", new Exception("getMainDictionaryPathServerOld exist"));
            return file.getAbsolutePath();
        }
        return "";
    }

    /**
     * Tries the lowercased language_country name first, then the bare language. Example: locale
     * en_US with extension ".mp3" tries main_en_us.mp3, then main_en.mp3. Returns null if the
     * folder is missing or neither file exists.
     */
    public static File findDictFile(File dir, @NonNull Locale locale, String extension) {
        if (!FileUtils.dirExists(dir)) {
            return null;
        }
        if (!locale.getCountry().isEmpty()) {
            String country = locale.getCountry();
            String dictFileName = getMainDictFileName(
                    (locale.getLanguage() + "_" + country).toLowerCase(Locale.ROOT) + extension);
            File file = new File(dir, dictFileName);
            if (FileUtils.fileExists(file)) {
                return file;
            }
        }
        String dictFileName = getMainDictFileName(locale.getLanguage()) + extension;
        File file = new File(dir, dictFileName);
        if (FileUtils.fileExists(file)) {
            return file;
        }
        return null;
    }

    public static String getMainDictFileName(@NonNull String languageCountry) {
        return PREFIX_MAIN + languageCountry;
    }

    /**
     * Both name builders join engine type, dict type, locale and version with underscores.
     * Example: engine 0, type 0, locale en and version 3 give 0_0_en_3.
     */
    public static String getDownloadFileName(ObvoBexInfo dictInfo) {
        return dictInfo.engineType + "_" + dictInfo.dictType + "_" + dictInfo.locale + "_"
                + dictInfo.version;
    }

    public static String getLocalFileName(DictLocalInfo dictLocalInfo) {
        return dictLocalInfo.engineType + "_" + dictLocalInfo.dictType + "_" + dictLocalInfo.usingLocale + "_" + dictLocalInfo.version;
    }

    /**
     * There are three fallbacks. First comes the verified file of a registered dict-type-0 record
     * for the locale. Second, for engine 0 only, a main_ file in the local folders in preference
     * order. Last is the old server .mp3 path, which is empty when absent, so an empty result
     * means no dictionary was found.
     */
    public static String getDictionaryPath(@NonNull Context context, Locale locale, int engineType) {
        DictLocalInfo mDictLocalInfo = DictionaryInfoHelper
                .findDictInfo(context, engineType, 0, locale, true);
        if (mDictLocalInfo != null) {
            File dictFile = DictionaryInfoHelper.getDictFile(context, mDictLocalInfo, 3);
            if (dictFile != null) {
                return dictFile.getAbsolutePath();
            }
        }
        String path = "";
        if (engineType == 0) {
            File[] localDictDirs = getLocalDictDirs(context);
            for (File localDictDir : localDictDirs) {
                File dictFile = findDictFile(localDictDir, locale, MAIN_EXTENSION);
                if (dictFile != null && dictFile.exists()) {
                    path = dictFile.getAbsolutePath();
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(path)) {
            path = getOldServerMainDictPath(context, locale);
        }
        return path;
    }
}
