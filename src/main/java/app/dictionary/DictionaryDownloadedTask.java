/*
 * Runs after a dictionary download finishes. It builds a local record from the downloaded info and
 * checks that the downloaded file can be found. If it can, the task merges the record into the
 * stored local dictionary list and saves that list. It then tells the manager the dictionary is
 * ready, passing the path of any older server file the new record replaces.
 */
package app.dictionary;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bralerix.model.app.ObvoBexData;
import com.bralerix.model.app.ObvoBexInfo;
import com.bralerix.model.app.DictLocalInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.startup.AppSettings;

public final class DictionaryDownloadedTask implements Runnable {
    public final DictionaryManager dictManager;
    public final ObvoBexData data;

    public DictionaryDownloadedTask(DictionaryManager dictionaryManager, ObvoBexData obvoBexData) {
        this.dictManager = dictionaryManager;
        this.data = obvoBexData;
    }

    @Override
    public final void run() {
        this.dictManager.initDictionaries();
        if (Log.isLoggable("DictionaryManager", 2)) {
            Log.v("DictionaryManager", "onDictionaryDownloaded " + this.data.toString());
        }
        ObvoBexInfo downloadInfo = this.data.dictInfo;
        DictLocalInfo localInfo = new DictLocalInfo(downloadInfo.engineType, this.data.toDownLocale, downloadInfo.locale, downloadInfo.version, downloadInfo.dictType, downloadInfo.isABTestDict, DictionaryFileHelper.getDownloadFileName(downloadInfo), downloadInfo.size);
        // Mask 2 checks only the downloaded-name file, in the server folder and then the local
        // folders. Nothing happens if that file is missing or fails verification, and a failed
        // check deletes the file.
        if (DictionaryInfoHelper.getDictFile(this.dictManager.context, localInfo, 2) != null) {
            Context dictManager = this.dictManager.context;

            ArrayList<DictLocalInfo> arrayList = new ArrayList<>();
            List<DictLocalInfo> localDictInfoList = DictionaryInfoHelper.getLocalDictInfoList(dictManager);
            boolean isSameType = false;
            DictLocalInfo listItem = null;
            // Entries with the same engine, dict type and using locale are dropped only when they
            // are older. A same-or-newer entry is kept, and the new record is then not added.
            // Example: local version 3 and download version 5 means 3 is replaced; local 5 and
            // download 3 leaves the list unchanged.
            for (DictLocalInfo info : localDictInfoList) {
                if (info.engineType == localInfo.engineType && info.dictType == localInfo.dictType && TextUtils.equals(info.usingLocale, localInfo.usingLocale)) {
                    isSameType = true;
                    if (info.version < localInfo.version) {
                        listItem = info;
                    } else {
                        arrayList.add(info);
                    }
                } else {
                    arrayList.add(info);
                }
            }
            if (listItem != null || !isSameType) {
                arrayList.add(localInfo);
                AppSettings.setDictionaryLocalInfo(DictionaryInfoHelper.toJsonString(arrayList));
                DictionaryInfoHelper.localDictInfoList = arrayList;
            }

            File serverFile = null;
            // Only the replaced entry's file is looked up, so the notification carries a path only
            // when a superseded file still exists in the server folder.
            if (listItem != null) {
                serverFile = new File(DictionaryFileHelper.getServerDictDir(this.dictManager.context), DictionaryFileHelper.getLocalFileName(listItem));
            }
            if (serverFile == null || !serverFile.exists()) {
                this.dictManager.notifyDictionaryReady(localInfo, null);
            } else {
                this.dictManager.notifyDictionaryReady(localInfo, serverFile.getAbsolutePath());
            }
        }
    }
}
