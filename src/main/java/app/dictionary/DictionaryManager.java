/*
 * Manages on-device dictionary files: one shared instance per process prepares dictionary state
 * once, resolves a dictionary path for a locale, and extracts 7z dictionaries bundled in the app
 * assets into the local dictionary directory. Extraction runs from unzipLocalDictionary into
 * un7zDictionaryFile, which unpacks into a temporary directory, moves the result through a .tmp
 * file into place and verifies it. After that, notifyDictionaryReady broadcasts an intent when the
 * dictionary's language matches the current input locale. initDictionaries guards its one-time
 * setup with the initialized flag, and getDictionaryPath calls it before every lookup.
 */
package app.dictionary;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.bralerix.model.app.DictLocalInfo;
import com.bralerix.plugin.manager.App;

import concurrent.ThreadPoolHolder;

import analytics2.EventTracker;

import app.input.AppLocale;

import im.amomo.andun7z.AndUn7z;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import util.FileUtils;
import util.Logger;
import util.PreferenceHelper;

public final class DictionaryManager {
    /**
     * Holds the application context rather than the caller's, so the process-wide singleton does
     * not keep a shorter-lived context alive.
     */
    public Context context;
    public ThreadPoolExecutor executor;
    /**
     * Bound to the main looper, so anything posted through it runs on the main thread.
     */
    public Handler handler;
    /**
     * Becomes true only after initDictionaries has finished every step; it is read before and
     * after taking the lock.
     */
    public AtomicBoolean initialized;
    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly constructed instance.
     */
    public static volatile DictionaryManager instance;

    /**
     * Takes the shared thread pool from ThreadPoolHolder and keeps only
     * context.getApplicationContext().
     */
    public DictionaryManager(Context context) {
        this.executor = ThreadPoolHolder.threadPool;
        this.handler = new Handler(Looper.getMainLooper());
        this.initialized = new AtomicBoolean(false);
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking: the unsynchronized null check keeps later calls cheap, and the
     * second check inside the class lock stops two threads from each building an instance. Only
     * the first caller's context is used; contexts passed afterwards are ignored.
     */
    public static DictionaryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DictionaryManager.class) {
                if (instance == null) {
                    instance = new DictionaryManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * For each name in the split list, if its main dictionary file name is registered in
     * DictionaryInfoHelper.unusableFiles, that file is deleted wherever it exists.
     */
    public final void removeOldDictionaries() {
        for (String local : "".split(",")) {
            String dictName = DictionaryFileHelper.getMainDictFileName(local);
            if (DictionaryInfoHelper.unusableFiles.containsKey(dictName)) {
                if (Log.isLoggable("DictionaryManager", 2)) {
                    Log.v("DictionaryManager", "dict upgrade : " + local);
                }
                // Checks every local dictionary directory, not only the primary one, so no copy of
                // an unusable file is left behind.
                for (File file : DictionaryFileHelper.getLocalDictDirs(this.context)) {
                    File dictFile = new File(file, DictionaryFileHelper.getMainDictFileName(local));
                    if (dictFile.exists()) {
                        dictFile.delete();
                    }
                }
            }
        }
    }

    /**
     * One-time setup: load the default and local dictionary info lists, drop unusable files, clear
     * unknown files from the server directory, then call getDictFile for each default entry. The
     * cheap atomic check skips the lock once setup is done; the second check under the lock stops
     * a thread that waited from repeating the work.
     */
    public final void initDictionaries() {
        if (!this.initialized.get()) {
            Context context = this.context;
            synchronized (this) {
                if (!this.initialized.get()) {
                    DictionaryInfoHelper.getDefaultDictInfoList(context);
                    DictionaryInfoHelper.getLocalDictInfoList(context);
                    removeOldDictionaries();
                    File serverDictDir = DictionaryFileHelper.getServerDictDir(this.context);
                    if (serverDictDir.exists() && serverDictDir.isDirectory()) {
                        File[] listFiles = serverDictDir.listFiles();
                        if (listFiles != null && listFiles.length > 0) {
                            for (File file : listFiles) {
                                // A file is deleted only when it is non-null and
                                // DictionaryInfoHelper.fileNameToInfo has no entry for its name,
                                // so files described there are kept.
                                if (!(file == null || ((DictLocalInfo) DictionaryInfoHelper.fileNameToInfo.get(file.getName())) != null)) {
                                    file.delete();
                                }
                            }
                        }
                    }
                    if (DictionaryInfoHelper.defaultDictInfoList != null) {
                        for (DictLocalInfo dictLocalInfo : DictionaryInfoHelper.defaultDictInfoList) {
                            // The returned file is discarded here; each default entry is only
                            // passed through getDictFile.
                            DictionaryInfoHelper.getDictFile(context, dictLocalInfo, 1);
                        }
                    }
                    // Set last, so if any earlier step throws, the flag stays false and the next
                    // call runs the whole setup again.
                    this.initialized.set(true);
                }
            }
        }
    }

    /**
     * Makes sure setup has run, then looks up the dictionary info for the locale and returns the
     * absolute path of its file. Returns an empty string when no info matches or getDictFile gives
     * null.
     */
    public final String getDictionaryPath(Locale locale) {
        initDictionaries();
        Context context = this.context;
        DictLocalInfo findDictInfo = DictionaryInfoHelper.findDictInfo(context, 9, 0, locale, true);
        if (findDictInfo != null) {
            File dictFile = DictionaryInfoHelper.getDictFile(context, findDictInfo, 3);
            if (dictFile != null) {
                return dictFile.getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * Ensures the named dictionary is present in the local dictionary directory, extracting it
     * from the assets if needed, and returns whether it is usable. An empty name returns false at
     * once. The "offensive" type uses the name with an "offensive_" prefix; any other type uses
     * the main dictionary file name.
     */
    public final boolean unzipLocalDictionary(String name, String dictType) {
        String error = "None";
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        File file;
        if ("offensive".equals(dictType)) {
            Context context = this.context;
            file = new File(DictionaryFileHelper.getLocalDictDir(context), "offensive_" + name);
        } else {
            Context context = this.context;
            file = new File(DictionaryFileHelper.getLocalDictDir(context), DictionaryFileHelper.getMainDictFileName(name));
        }
        boolean fileExists = FileUtils.fileExists(file);
        if (Log.isLoggable("DictionaryManager", 2)) {
            Log.v("DictionaryManager", String.format("dict %1$s is exist %2$s, dict type: %3$s", new Object[]{file.getName(), Boolean.valueOf(fileExists), dictType}));
        }
        // An existing file still counts as missing unless verifyAssetDictFile accepts it, so a
        // damaged file is extracted again.
        boolean valid = fileExists && DictionaryInfoHelper.verifyAssetDictFile(this.context, file);
        boolean unzipDictionaryFile = true;
        boolean result = valid;
        // Extraction is attempted only when the file is missing or fails verification; a valid
        // file returns true with no logging of timing.
        if (!valid) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            try {
                if ("offensive".equals(dictType)) {
                    unzipDictionaryFile = un7zDictionaryFile(this.context, "offensive_" + name);
                } else {
                    unzipDictionaryFile = un7zDictionaryFile(this.context, DictionaryFileHelper.getMainDictFileName(name));
                }
                if (!unzipDictionaryFile) {
                    error = "unzip dictionary file failed.";
                } else {
                    // once unzipped, a failed notification does not change the returned result
                    result = true;
                    // The info passed to the broadcast is always looked up by the main dictionary
                    // file name in assetInfoMap; a missing entry gives null, which
                    // notifyDictionaryReady ignores.
                    notifyDictionaryReady((DictLocalInfo) DictionaryInfoHelper.assetInfoMap.get(DictionaryFileHelper.getMainDictFileName(name)), "");
                }
            } catch (Exception e) {
                Log.e("DictionaryManager", "unzip dictionary file failed", e);
                String message = e.getMessage();
                if (TextUtils.isEmpty(message)) {
                    message = "None";
                }
                error = message;
                unzipDictionaryFile = false;
            }
            // Elapsed time uses elapsedRealtime, which is unaffected by wall-clock changes, and is
            // only written to the verbose log.
            long costTime = SystemClock.elapsedRealtime() - elapsedRealtime;
            if (Log.isLoggable("DictionaryManager", 2)) {
                Log.v("DictionaryManager", String.format("unzip_local_dictionary:{is_exist:%1$s, result:%2$s, name:%3$s, error:%4$s, time:%5$s}", new Object[]{String.valueOf(valid), String.valueOf(unzipDictionaryFile), name, error, Long.valueOf(costTime)}));
            }
        }
        return result;
    }

    /**
     * Extracts the asset archive named fileName plus ".7z" into a temporary directory, moves the
     * extracted file into the local dictionary directory and verifies it. Returns true only when
     * extraction reports success, the target file exists and verification passes; empty arguments
     * return false. Should run off the main thread because it does file and native work.
     */
    @WorkerThread
    public final boolean un7zDictionaryFile(@NonNull Context context, @NonNull String fileName) {
        boolean isSuccess;
        boolean success = false;
        File localDictDir = DictionaryFileHelper.getLocalDictDir(context);
        // Uses a temp directory under the data directory when more than 10485760 bytes (10 MiB)
        // are free there, otherwise a cache temp directory.
        File dataTempDir = Environment.getDataDirectory().getUsableSpace() > 10485760L ? FileUtils.getDataTempDir(context, "dictLocal_temp") : FileUtils.getCacheTempDir(context, "dictLocal_temp");
        String localDictPath = localDictDir.getAbsolutePath();
        String tempPath = dataTempDir.getAbsolutePath();
        if (!(TextUtils.isEmpty(fileName) || TextUtils.isEmpty(localDictPath) || TextUtils.isEmpty(tempPath))) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String archiveName = fileName + ".7z";
            String baseDirectory = FileUtils.baseDirectory;
            FileUtils.Result unzipResult;
            // The direct-from-assets path is the default when the preference has never been set.
            if (PreferenceHelper.getBoolean(context, "new_un7z_assets", true)) {
                // extracts straight from the assets
                AssetManager assets = context.getAssets();
                if (assets == null) {
                    throw new IllegalArgumentException("assetManager can not be null!");
                }
                if (!TextUtils.isEmpty(archiveName) && !TextUtils.isEmpty(tempPath)) {
                    File outDir = new File(tempPath);
                    // The output directory is deleted and recreated so files left by an earlier
                    // run cannot be mistaken for this extraction's output.
                    FileUtils.deleteFile(outDir);
                    if (!FileUtils.createDirectory(outDir)) {
                        unzipResult = new FileUtils.Result(202, "create_out_dir_failed");
                    } else {
                        try {
                            // When the returned code is nonzero, the archive name is added to the
                            // result for the failure report.
                            int code = AndUn7z.a(assets, archiveName, tempPath);
                            unzipResult = new FileUtils.Result(code);
                            if (code != 0) {
                                unzipResult.put("filename", archiveName);
                            }
                        } catch (UnsatisfiedLinkError e) {
                            unzipResult = new FileUtils.Result(207, "unsatisfied_link_error");
                        }
                    }
                } else {
                    unzipResult = new FileUtils.Result(201, "argument_null");
                }
                // Records which extraction path produced the result, so failure reports can tell
                // the two apart.
                unzipResult.put("new_method", String.valueOf(true));
            } else {
                // copies the archive out of the assets first, then extracts the copy
                File tempRootDir = FileUtils.getTempRootDir(context);
                File tmpDir = new File(tempRootDir, "7ztmp");
                FileUtils.deleteFile(tmpDir);
                if (!FileUtils.createDirectory(tmpDir)) {
                    unzipResult = new FileUtils.Result(205, "create_tmp_folder_failed");
                } else {
                    String tmpDirPath = tmpDir.getAbsolutePath();
                    if (!TextUtils.isEmpty(archiveName) && !TextUtils.isEmpty(tempPath)
                            && !TextUtils.isEmpty(tmpDirPath)) {
                        File outDir = new File(tempPath);
                        FileUtils.deleteFile(outDir);
                        if (!FileUtils.createDirectory(outDir)) {
                            unzipResult = new FileUtils.Result(202, "create_out_dir_failed");
                        } else {
                            File cacheFile = new File(tmpDirPath, archiveName + ".tmp");
                            FileUtils.deleteFile(cacheFile.getParentFile());
                            if (!FileUtils.createDirectory(cacheFile.getParentFile())) {
                                unzipResult = new FileUtils.Result(203, "create_cache_file_failed");
                            } else {
                                String cachePath = cacheFile.getAbsolutePath();
                                FileOutputStream outputStream = null;
                                InputStream inputStream = null;
                                boolean copied;
                                try {
                                    inputStream = context.getAssets().open(archiveName);
                                    outputStream = new FileOutputStream(cachePath);
                                    byte[] buffer = new byte[1024];
                                    // Copies in 1024-byte chunks until read returns -1 at end of
                                    // stream; the stream is flushed before the copy is marked
                                    // done.
                                    while (true) {
                                        int read = inputStream.read(buffer);
                                        if (read == -1) {
                                            break;
                                        }
                                        outputStream.write(buffer, 0, read);
                                    }
                                    outputStream.flush();
                                    copied = true;
                                } catch (Exception e) {
                                    Logger.logException(new Exception("FileUtils2.copyFromAssets() failed!"
                                            + e.getMessage(), e));
                                    copied = false;
                                } finally {
                                    FileUtils.closeQuietly(outputStream);
                                    FileUtils.closeQuietly(inputStream);
                                }
                                if (!copied) {
                                    unzipResult = new FileUtils.Result(204, "copy_from_assets_failed");
                                } else if (!FileUtils.fileExists(cacheFile)) {
                                    unzipResult = new FileUtils.Result(206, "tmp_file_not_exist");
                                } else {
                                    int code = AndUn7z.b(cacheFile.getAbsolutePath(), tempPath);
                                    unzipResult = new FileUtils.Result(code);
                                    if (code != 0) {
                                        unzipResult.put("filename", archiveName);
                                    }
                                    // The temporary archive copy is deleted whatever the
                                    // extraction code was.
                                    cacheFile.delete();
                                }
                            }
                        }
                    } else {
                        unzipResult = new FileUtils.Result(201, "argument_null");
                    }
                }
                unzipResult.put("new_method", String.valueOf(false));
            }
            // Any non-success result skips the move and returns false without the failure report
            // below.
            if (unzipResult.isSuccess()) {
                File unzippedFile = new File(tempPath, fileName);
                File tmpFile = new File(localDictPath, fileName + ".tmp");
                File targetFile = new File(localDictPath, fileName);
                boolean fileExists;
                boolean unzipSizeWrong;
                if (FileUtils.fileExists(unzippedFile)) {
                    // When the temp directory lies inside the dictionary directory a rename is
                    // enough; otherwise the file is copied, since a rename may not work across
                    // directories on different storage.
                    if (tempPath.startsWith(localDictPath)) {
                        FileUtils.renameFile(unzippedFile, tmpFile);
                    } else {
                        FileUtils.copyFile(unzippedFile, tmpFile, true);
                    }
                    if (FileUtils.fileExists(tmpFile)) {
                        // The file reaches its final name only from the .tmp name, so the target
                        // path never holds a partly written dictionary.
                        FileUtils.renameFile(tmpFile, targetFile);
                        fileExists = FileUtils.fileExists(targetFile);
                        // Verification runs on the file at its final location, so a file that
                        // fails is already in place and will be re-extracted next time
                        // unzipLocalDictionary checks it.
                        unzipSizeWrong = !DictionaryInfoHelper.verifyAssetDictFile(this.context, targetFile);
                    } else {
                        fileExists = false;
                        unzipSizeWrong = true;
                    }
                } else {
                    // A missing extracted file is reported as absent but not as a size mismatch;
                    // either flag alone makes the call fail.
                    fileExists = false;
                    unzipSizeWrong = false;
                }
                // Failures are logged with the full result, including the code, reason and method
                // tag, and the elapsed time and flags are collected into a bundle.
                if (!unzipResult.isSuccess() || !fileExists || unzipSizeWrong) {
                    Logger.logException(new RuntimeException("DictionaryManager.un7zDictionaryFile failed!" + unzipResult.toString()));
                    String category = EventTracker.category;
                    BaseBundle bundle = new Bundle();
                    bundle.putString("pkgName", App.getContext().getPackageName());
                    bundle.putString("themeVersion", "20180126");
                    bundle.putString("cost_time", String.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime));
                    bundle.putString("exist", String.valueOf(fileExists));
                    bundle.putString("unzipSizeWrong", String.valueOf(unzipSizeWrong));
                    this.handler.postDelayed(new EmptyTask(), 10000L);
                }
                isSuccess = unzipResult.isSuccess() && fileExists && !unzipSizeWrong;
            } else {
                isSuccess = false;
            }
            success = isSuccess;
        }
        if (Log.isLoggable("DictionaryManager", 2)) {
            Log.v("DictionaryManager", String.format("un7z file %1$s to %2$s result is %3$s", new Object[]{fileName, localDictDir.getAbsolutePath(), Boolean.valueOf(success)}));
        }
        return success;
    }

    /**
     * Broadcasts that a dictionary is ready, but only when its language matches the current input
     * locale; null info or a null current locale sends nothing. The old file path is attached only
     * when it names an existing file.
     */
    public final void notifyDictionaryReady(DictLocalInfo dictLocalInfo, String oldDictFilePath) {
        if (dictLocalInfo != null) {
            Locale currentLocale = AppLocale.instance.getLocale();
            if (currentLocale != null) {
                String usingLocale = dictLocalInfo.usingLocale;
                String localeName = currentLocale.toString();
                boolean sameLanguage;
                // Both empty counts as a match and exactly one empty as a mismatch; otherwise only
                // the part before the first "_" is compared, so "en_US" and "en_GB" both give "en"
                // and match, while "en_US" and "fr_FR" do not.
                if (TextUtils.isEmpty(usingLocale) && TextUtils.isEmpty(localeName)) {
                    sameLanguage = true;
                } else if ((TextUtils.isEmpty(usingLocale) && !TextUtils.isEmpty(localeName)) || (!TextUtils.isEmpty(usingLocale) && TextUtils.isEmpty(localeName))) {
                    sameLanguage = false;
                } else {
                    sameLanguage = usingLocale.split("_")[0].equals(localeName.split("_")[0]);
                }
                if (sameLanguage) {
                    int engineType = dictLocalInfo.engineType;
                    int dictType = dictLocalInfo.dictType;
                    String dictTypeName;
                    // Maps engine and dictionary type to the name sent as dict_type, checked in
                    // order: (0, 6) gives app_search, engine 3 main_emoji, 9 rnn_model, 11
                    // main_emoji_bigram, (0, 15) offensive, (0, 14) hot, and anything else main;
                    // for example engine 0 with type 2 gives main.
                    if (engineType == 0 && dictType == 6) {
                        dictTypeName = "app_search";
                    } else if (engineType == 3) {
                        dictTypeName = "main_emoji";
                    } else if (engineType == 9) {
                        dictTypeName = "rnn_model";
                    } else if (engineType == 11) {
                        dictTypeName = "main_emoji_bigram";
                    } else if (engineType == 0 && dictType == 15) {
                        dictTypeName = "offensive";
                    } else {
                        dictTypeName = (engineType == 0 && dictType == 14) ? "hot" : "main";
                    }
                    Intent intent = new Intent("com.ikeyboard.theme.zombie.skull.dictionarypack.aosp.newdict");
                    intent.putExtra("dict_type", dictTypeName);
                    intent.putExtra("dict_locale", dictLocalInfo.usingLocale);
                    if (!TextUtils.isEmpty(oldDictFilePath) && new File(oldDictFilePath).exists()) {
                        intent.putExtra("old_dict_file_path", oldDictFilePath);
                    }
                    if (Log.isLoggable("DictionaryManager", 2)) {
                        Log.v("DictionaryManager", "notify dictionary ready : type = " + dictTypeName + ", locale = " + dictLocalInfo.usingLocale);
                    }
                    // Sent through the application context as a normal broadcast; the intent
                    // carries the dictionary type and its locale string.
                    this.context.sendBroadcast(intent);
                }
            }
        }
    }
}
