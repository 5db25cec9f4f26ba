/*
 * Unpacks a downloaded dictionary archive on a background thread, checks the result against the
 * server's size and check value, and installs it. doInBackground returns a pair of an outcome code
 * and the raw result of AndUn7z.b. onPostExecute reads that pair on the main thread, counts any
 * failure toward DictDownloader's download throttle and builds a report. The codes are 0
 * installed, 1 unpack error or empty output, 2 check value mismatch, 3 copy failed, 4 unpacked
 * size wrong, and 5 copied size wrong. In every returned outcome, the archive and the temporary
 * folder are deleted.
 */
package app.obvobex;

import android.content.Context;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import analytics2.EventTracker;
import app.startup2.AppContextHolder;
import app.dictionary.DictionaryDownloadedTask;
import app.dictionary.DictionaryFileHelper;
import app.dictionary.DictionaryManager;
import app.store2.LoadInfo;

import com.android.billingclient.api.x_2;
import com.bralerix.model.app.ObvoBexData;
import com.bralerix.model.app.ObvoBexInfo;
import com.bralerix.plugin.manager.App;

import im.amomo.andun7z.AndUn7z;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.NoSuchElementException;

import util.FileUtils;
import util.Logger;

public final class UnzipTask extends AsyncTask<Void, Void, Pair<Integer, Integer>>
{
    public UnzipTask(LoadInfo loadInfo, ObvoBexData data)
    {
        this.downloadInfo = loadInfo;
        this.data = data;
        dictInfo = data.dictInfo;
        // The server's size, checked against both the unpacked file and the installed copy.
        expectedSize = dictInfo.size;
    }
    
    @Override
    public final Pair<Integer, Integer> doInBackground(Void... args)
    {
        String dictPath = downloadInfo.savePath;
        
        // Taken from the archive before unpacking and kept only for the failure report.
        zipPartMd5 = x_2.R(new File(dictPath));
        Context context = AppContextHolder.getInstance().getContext();
        File unzipDir = new File(DictionaryFileHelper.getDownloadPath(context, data));
        // Emptied first, so listFiles below sees only this archive's contents.
        FileUtils.recreateDir(unzipDir);
       
        File dictFile = new File(dictPath);
        String previewBase64 = "";
        if (FileUtils.exists(dictFile))
        {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(dictFile);
                // Only archives longer than 20 bytes yield a preview; at exactly 20 bytes the
                // preview stays empty. The first bytes go into the report as Base64.
                if (dictFile.length() > 20)
                {
                    byte[] previewData = new byte[20];
                    fis.read(previewData);
                    previewBase64 = Base64.encodeToString(previewData, Base64.DEFAULT);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtils.closeQuietly(fis);
            }
        }
        
        partBase64 = previewBase64;
        int unzipResult = AndUn7z.b(dictPath, unzipDir.getAbsolutePath());
        // A nonzero result is outcome 1, and the raw value is carried as the pair's second item.
        if (unzipResult != 0)
        {
            FileUtils.deleteFile(dictPath);
            FileUtils.deleteDir(unzipDir);
            return new Pair(Integer.valueOf(1), Integer.valueOf(unzipResult));
        }
        File[] unzipFiles = unzipDir.listFiles();
        if (unzipFiles != null && unzipFiles.length != 0)
        {
            // Only the first listed file is used; File.listFiles gives no order, so the archive is
            // expected to hold a single file.
            unzippedFile = unzipFiles[0];
            if (unzippedFile.length() != expectedSize)
            {
                FileUtils.deleteFile(dictPath);
                FileUtils.deleteDir(unzipDir);
                return new Pair(Integer.valueOf(4), Integer.valueOf(unzipResult));
            }
            
            Context context2 = AppContextHolder.getInstance().getContext();
            // Installed under the server dictionary folder, using the name from
            // DictionaryFileHelper.getDownloadFileName.
            String toPath = DictionaryFileHelper.getServerDictDir(context2).getAbsolutePath() + "/" + DictionaryFileHelper.getDownloadFileName(data.dictInfo);
            boolean copySuccess = FileUtils.copyFile(unzippedFile, new File(toPath));
            int i = 0;
            
            if (copySuccess)
            {
                File targetFile = new File(toPath);
                // The size is checked again after copying, so a short copy becomes outcome 5
                // before any verification.
                if (targetFile.length() != expectedSize)
                {
                    i = 5;
                } else {
                    String partMd5 = x_2.R(targetFile);
                    // TextUtils.equals treats two nulls as equal; a differing value is outcome 2,
                    // and partMd5 keeps it for the report.
                    boolean verifySuccess = TextUtils.equals(partMd5, dictInfo.checkValue);
                    this.partMd5 = partMd5;
                    if (verifySuccess)
                    {
                        i = 0;
                    } else {
                        i = 2;
                    }
                }
            } else {
                i = 3;
            } 
            
            if (i != 0)
            {
                // On failure the installed copy is removed as well, so no unverified file stays in
                // the dictionary folder.
                FileUtils.deleteFile(toPath);
                FileUtils.deleteFile(dictPath);
                FileUtils.deleteDir(unzipDir);
                return new Pair(i, Integer.valueOf(unzipResult));
            
            } else {
                
                DictionaryManager manager = DictionaryManager.getInstance(AppContextHolder.getInstance().getContext());
                // Queued on the manager's executor only after the verified copy is in place; the
                // copy is kept while the archive and temporary folder go.
                manager.executor.execute(new DictionaryDownloadedTask(manager, data));

                FileUtils.deleteFile(dictPath);
                FileUtils.deleteDir(unzipDir);
                return new Pair(Integer.valueOf(0), Integer.valueOf(unzipResult));
            }
        } else {
            
            // An archive that unpacks to an empty folder is reported as outcome 1, the same as an
            // unpack error.
            FileUtils.deleteFile(dictPath);
            FileUtils.deleteDir(unzipDir);
            return new Pair(Integer.valueOf(1), Integer.valueOf(unzipResult));
        }
    }

    @Override
    public final void onPostExecute(Pair<Integer, Integer> resultPair)
    {
        super.onPostExecute(resultPair);
        boolean needLog = false;
        // Codes outside 0 to 5 set nothing and are not reported.
        switch (((Integer)resultPair.first).intValue())
        {
            case 0:
                break;
            
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                needLog = true;
                break;
        }
        if (needLog)
        {
            // Feeds the limit in DictDownloader.downloadDict, so repeated failures stop
            // listener-less downloads for the rest of the 8-hour window.
            DictDownloader.instance.downloadCount++;
            StringBuilder builder = new StringBuilder();
            String lang = EventTracker.lang;
            BaseBundle bundle = new Bundle();
            bundle.putString("pkgName", App.getContext().getPackageName());
            bundle.putString("themeVersion", "20180126");

            if (dictInfo != null) {
                bundle.putString("dict_url", dictInfo.downloadUrl);
                bundle.putString("check_value", dictInfo.checkValue);
                builder.append(", dict_url: ");
                builder.append(dictInfo.downloadUrl);
                builder.append(", check_value: ");
                builder.append(dictInfo.checkValue);
            }

            if (downloadInfo != null) {
                bundle.putString("file_path", downloadInfo.savePath);
                bundle.putString("file_size", String.valueOf(downloadInfo.fileSize));

                builder.append(", file_path: ");
                builder.append(downloadInfo.savePath);
                builder.append(", file_size: ");
                builder.append(String.valueOf(downloadInfo.fileSize));
                builder.append(", zipfile_exist: "
                        + FileUtils.exists(new File(downloadInfo.savePath)));
                builder.append(", zipfile_part_md5: " + zipPartMd5);
            }

            bundle.putString("part_base64", partBase64);

            builder.append(", part_base64: ");
            builder.append(partBase64);
            builder.append(", unzip_result: ");
            builder.append(resultPair.second);

            // Each logged reason uses its own exception type: IllegalStateException for unpacking,
            // NoSuchElementException for the check value, and IOException for both size checks.
            if (resultPair.first == 1) {
                builder.append(", fail_reason: ");
                builder.append("unzip");

                Logger.logError(new IllegalStateException(builder.toString()));
            } else if (resultPair.first == 2) {
                builder.append(", part_md5: ");
                builder.append(partMd5);
                builder.append(", fail_reason: ");
                builder.append("verify");

                // Set only once a file was found in the unpack folder.
                if (unzippedFile != null) {
                    builder.append(", unzip_dict_exists: ");
                    builder.append(FileUtils.exists(unzippedFile));
                    builder.append(", unzip_dict_size: ");
                    builder.append(unzippedFile.length());
                }

                Logger.logError(new NoSuchElementException(builder.toString()));
            } else if (resultPair.first == 3) {
                builder.append(", fail_reason: ");
                builder.append("copy");
            } else if (resultPair.first == 4) {
                builder.append(", fail_reason: ");
                builder.append("unzip_size");

                Logger.logError(new IOException(builder.toString()));
            } else if (resultPair.first == 5) {
                builder.append(", fail_reason: ");
                builder.append("copy_size");

                Logger.logError(new IOException(builder.toString()));
            }
        }
    }
    
    public final ObvoBexData data;
    public final ObvoBexInfo dictInfo;
    public final LoadInfo downloadInfo;
    public long expectedSize;
    /**
     * Set only when the installed copy's size matched; reported for outcome 2.
     */
    public String partMd5;
    public String partBase64;
    public File unzippedFile;
    public String zipPartMd5;
}
