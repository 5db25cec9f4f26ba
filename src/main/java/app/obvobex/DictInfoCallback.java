/*
 * Handles the dictionary-info reply for DictDownloader.fetchDictInfo: it counts bad replies toward
 * the request throttle, starts a download when the server offers a newer version, and for
 * callback-less requests stores the Cache-Control max-age that fetchDictInfo uses to skip repeat
 * calls.
 */
package app.obvobex;

import android.text.TextUtils;

import app.store2.DownloadListener2;

import com.bralerix.model.app.ObvoBexData;
import com.bralerix.model.app.ResultData;
import com.bralerix.ui.LanguageChooserActivity;

import rest.ApiCall;
import rest.ApiResponse;
import rest.RetrofitCallback;

public final class DictInfoCallback implements RetrofitCallback<ResultData<ObvoBexData>>
{
    public DictInfoCallback(DictDownloader downloader, int localVersion, DictDownloader.DownloadCallback callback)
    {
        this.downloader = downloader;
        this.localVersion = localVersion;
        this.callback = callback;
    }
    
    @Override
    public final void onResponse(ApiCall<ResultData<ObvoBexData>> apicall, ApiResponse<ResultData<ObvoBexData>> apiresponse)
    {
        ResultData data = null;
        if (apiresponse != null)
            data = (ResultData)apiresponse.body;
        // A missing response or body counts as one failure and nothing else runs.
        if (data == null)
        {
            downloader.requestCount++;
            return;
        }
        // A nonzero errorCode is counted, but handling continues with whatever data came back.
        if (data.errorCode != 0)
        {
            downloader.requestCount++;
        }
        ObvoBexData dictData = (ObvoBexData)data.data;
        // A download starts only when needDown is 1 and the server version exceeds the one sent;
        // for example, local 3 and server 5 downloads, while server 3 does not.
        if (dictData != null && dictData.needDown == 1 && dictData.dictInfo != null && dictData.dictInfo.version > localVersion)
        {
            if (callback != null) {
                // A non-null callback must be a LanguageChooserActivity.ObvoBexCallback; its
                // localeName labels the notifications.
                LanguageChooserActivity.ObvoBexCallback chooserCallback = (LanguageChooserActivity.ObvoBexCallback)callback;
                DictDownloader.instance.downloadDict(dictData, new DownloadListener2[] {
                    new DictNotificationListener(dictData, chooserCallback.localeName)
                });
                // Requests with a callback return before the header is read, so they never set a
                // max-age.
                return;
            }
            // Null listeners mean the default ObvoBexListener is used and the download failure
            // limit applies.
            downloader.downloadDict(dictData, null);
        } else if (callback != null)
            return;
        
        try
        {
            String cacheSettings = apiresponse.raw.headers.get("Cache-Control");
            if (!TextUtils.isEmpty(cacheSettings))
            {
                String aCacheSettings[] = cacheSettings.split(",");
                if (aCacheSettings != null && aCacheSettings.length >= 1)
                {
                    // Only the first comma-separated directive is read: "max-age=600, public"
                    // stores 600000 ms, while "public, max-age=600" stores nothing because
                    // "public" has no "=".
                    String maxagecondition = aCacheSettings[0];
                    if (!TextUtils.isEmpty(maxagecondition))
                    {
                        String keyvalue[] = maxagecondition.split("=");
                        if (keyvalue != null && keyvalue.length > 1)
                        {
                            long x = 1000L * Long.parseLong(keyvalue[1].trim());
                            downloader.cacheMaxAges.put(apicall.request().url().toString(), Long.valueOf(x));
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // a malformed Cache-Control header is ignored
        }
    }

    /**
     * Network failures leave requestCount unchanged, so they do not count toward the throttle.
     */
    @Override
    public final void onFailure(ApiCall<ResultData<ObvoBexData>> apicall, Throwable t)
    {
    }
    
    
    public final DictDownloader downloader;
    public final DictDownloader.DownloadCallback callback;
    public final int localVersion;
}
