/*
 * Checks a server for a newer dictionary for an engine and locale and, when one is offered,
 * downloads its archive through the shared DownloadManager. fetchDictInfo builds the request from
 * the local dictionary's version. It then posts to the main handler, which drops the call while a
 * per-URL Cache-Control max-age still holds and otherwise enqueues it with a DictInfoCallback, and
 * that callback calls downloadDict. Two 8-hour windows throttle the work: requestCount, raised by
 * DictInfoCallback on bad replies, stops fetchDictInfoThrottled, and downloadCount, raised by
 * ObvoBexListener and UnzipTask on failures, stops listener-less downloadDict calls.
 */
package app.obvobex;

import android.content.Context;
import android.util.Log;

import app.startup2.AppContextHolder;
import app.dictionary.DictionaryFileHelper;
import app.dictionary.DictionaryInfoHelper;
import app.store2.DownloadListener2;
import app.store2.DownloadManager;
import app.store2.DownloadTask;
import app.engine.EngineLoader;
import app.startup.AdIdProvider;
import app.text.LocaleUtils;

import com.facebook.appevents.j_2;
import com.bralerix.model.app.ObvoBexData;
import com.bralerix.model.app.ObvoBexInfo;
import com.bralerix.model.app.DictLocalInfo;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import rest.ApiCall;

import service.ServiceManager;
import service.ServiceType;

import java.util.HashMap;
import java.util.Locale;

public final class DictDownloader
{
    /**
     * Shared instance; ObvoBexListener and UnzipTask raise its counters through this field.
     */
    public static DictDownloader instance = new DictDownloader();
    
    /**
     * Failed dictionary-info replies in the current request window, counted by DictInfoCallback.
     */
    public int requestCount = 0;
    
    public long requestWindowStart = 0;
    
    /**
     * Request URL to the time in milliseconds it was last enqueued; read together with
     * cacheMaxAges to skip repeat requests.
     */
    public HashMap lastRequestTimes = new HashMap();
    
    /**
     * Request URL to the server's max-age in milliseconds, filled by DictInfoCallback from the
     * Cache-Control header.
     */
    public HashMap cacheMaxAges = new HashMap();
    
    /**
     * Failed downloads or unpacks in the current download window.
     */
    public int downloadCount = 0;
    
    public long downloadWindowStart = 0;
    
    public long lastTimestamp = 0;
    
    public static abstract interface DownloadCallback
    {
    }
    
    public final void fetchDictInfoThrottled(int engineType, String locale)
    {
        long nowtimestamp = System.currentTimeMillis();
        long requestdelta = nowtimestamp - requestWindowStart;
        // 28800000 ms is 8 hours. Because requestWindowStart starts at 0, the first call opens a
        // fresh window. Within a window, once four failures are counted (requestCount 4 > 3),
        // calls return until the window ends; for example, 4 failures with 2 hours elapsed means
        // the call is skipped.
        if (requestdelta < 28800000L)
        {
            if (requestCount > 3)
                return;
        } 
        else
        {
            requestWindowStart = nowtimestamp;
            requestCount = 0;
        }
        // Dict type 0 and no callback, so DictInfoCallback downloads with the default
        // ObvoBexListener and reads the Cache-Control header.
        fetchDictInfo(engineType, 0, locale, null);
    }
   
    public final void downloadDict(ObvoBexData data, DownloadListener2[] listeners)
    {
        long nowtimestamp = System.currentTimeMillis();
        long downloaddelta = nowtimestamp - downloadWindowStart;
        if (downloaddelta < 28800000L)
        {
            // Callers that pass their own listeners bypass the failure limit; only listener-less
            // downloads are throttled.
            if (downloadCount > 3 && listeners == null)
                return;
        } else
        {
            downloadWindowStart = nowtimestamp;
            downloadCount = 0;
        }
        ObvoBexInfo dictInfo = data.dictInfo;
        
        DownloadTask task = DownloadManager.InstanceHolder.INSTANCE.findTask(dictInfo.downloadUrl);
        // An existing task for the same URL whose status is 2 stops a second task being added.
        if (task != null && task.loadInfo.status == 2)
            return;
        
        Context context = AppContextHolder.getInstance().getContext();
        String basedir = DictionaryFileHelper.getDownloadPath(context, data);
        // The archive path is the unpack folder's path plus ".7z"; UnzipTask recreates that folder
        // from the same DictionaryFileHelper path.
        String dictTempSavePath = basedir + ".7z";
        task = DownloadManager.InstanceHolder.INSTANCE.addTask(dictInfo.downloadUrl, dictTempSavePath);
        // With no listeners, the default ObvoBexListener unpacks on completion; with listeners,
        // only those are attached, so they must do the unpacking themselves.
        if (listeners == null || listeners.length == 0)
            task.addListener(new ObvoBexListener(data));
        else
        {
            for (int i = 0, j = listeners.length; i < j; i++)
                task.addListener(listeners[i]);

        }
        
        DownloadManager.InstanceHolder.INSTANCE.queueTask(task);
    }

    public final void fetchDictInfo(int engineType, int dictType, String locale, final DownloadCallback callback)
    {
        // Level 2 is Log.VERBOSE; the message is formatted only when verbose logging is enabled
        // for the tag.
        if (Log.isLoggable("ObvoBex", 2))
            Log.v("ObvoBex", String.format("fetchDictInfo : engine type : %d , dict type is %d, locale is %s ", new Object[] {
                Integer.valueOf(engineType), Integer.valueOf(dictType), locale
            }));
        // The ab-test flag and the local dictionary's isABTestDict are both sent with the request.
        final boolean abTest = ((AdIdProvider)ServiceManager.getService(ServiceType.SERVICE_LOG)).containsWord("ab_dictionary");;
        
        int engineVersion = EngineLoader.getEngineVersion(engineType);
        final Locale parsedLocale = LocaleUtils.parseLocaleSimple(locale);
        int dictVersion = 0;
        int isABTestDict = 0;
        // When no local dictionary is found, the request carries version 0 and the caller's
        // locale, so any server version counts as newer.
        DictLocalInfo dictInfo = DictionaryInfoHelper.findDictInfo(AppContextHolder.getInstance().getContext(), engineType, dictType, parsedLocale, false);
        String usingLocale = locale;
        if (dictInfo != null)
        {
            dictInfo.toString();
            int appEventsFlag = j_2.f;
            usingLocale = dictInfo.usingLocale;
            dictVersion = dictInfo.version;
            isABTestDict = dictInfo.isABTestDict;
        }
        // Captured for DictInfoCallback, which downloads only a server version greater than this
        // one.
        final int currentVersion = dictVersion;
        
        final ApiCall<ResultData<ObvoBexData>> call 
            = RequestManager.getInstance().getApi()
                .requestDictInfo(locale, usingLocale, dictVersion, engineType, engineVersion, dictType, abTest ? 1 : 0, isABTestDict, 1);
        // The runnable reads both maps and writes lastRequestTimes on the main handler's thread.
        AppContextHolder.getInstance().getMainHandler2().post(new Runnable() {

            @Override
            public void run()
            {
                String cacheKey = call.request().url().toString();
                long nowtimestamp = System.currentTimeMillis();
                // skip the request while the server's Cache-Control max-age has not passed
                if (lastRequestTimes.containsKey(cacheKey)
                    && cacheMaxAges.containsKey(cacheKey))
                {
                    Long lastrequest = (Long)lastRequestTimes.get(cacheKey);
                    // For example, a stored max-age of 3600000 ms with the last request 10 minutes
                    // ago returns without enqueuing; a URL with no stored max-age is always sent.
                    if (lastrequest != null && nowtimestamp - lastrequest < (Long)cacheMaxAges.get(cacheKey))
                    {
                        return;
                    }
                }
                // Recorded before enqueuing, so the max-age window counts from when the request
                // was sent, not from when it was answered.
                lastRequestTimes.put(cacheKey, nowtimestamp);
                call.enqueue(new DictInfoCallback(DictDownloader.this, currentVersion, callback));
            }
        });
    }
}
