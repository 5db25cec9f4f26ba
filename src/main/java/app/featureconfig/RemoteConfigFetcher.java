/*
 * Requests the feature list from the server and reduces the response to the JSON text of its data
 * object. fetchFeatureList builds the endpoint URL and an install_age parameter. doPost then sends
 * them through the shared OkHttp client and checks the status, the JSON shape and errorCode.
 * FeatureConfigManager.fetchConfig calls this on the executor thread and caches the returned
 * string.
 */
package app.featureconfig;

import android.text.TextUtils;
import android.util.Log;

import app.startup2.AppContextHolder;
import app.agent.AgentCore;

import com.bralerix.request.RequestManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigFetcher {

    public static String fetchFeatureList() throws FeatureConfigException, IOException {

        String baseUrl = null;
        // The host comes from the api.base.url system property when it is set, with a built-in
        // fallback, followed by a fixed path.
        final String PRODUCT_URL = System.getProperty("api.base.url", "https://api.vendor.example") + "/v1/utils/feature_list";
        if (TextUtils.isEmpty(baseUrl)) {
            // These onReady calls throw when the manager has no settings, which stops the request
            // before any network work.
            Objects.requireNonNull(FeatureConfigManager.Holder.instance.onReady());
            baseUrl = PRODUCT_URL;
        }

        Map<String, String> params = new HashMap<String, String>();

        Objects.requireNonNull(FeatureConfigManager.Holder.instance.onReady());
        long installDays = 0;
        // The stored value is parsed as a millisecond timestamp. Text that is not a number throws
        // NumberFormatException, which FetchConfigTask handles like any other failure.
        if (!TextUtils.isEmpty(AgentCore.getLanguage(AppContextHolder.getInstance().getContext()))) {
            long installDate = Long.parseLong(AgentCore.getLanguage(AppContextHolder.getInstance().getContext()));
            // The elapsed milliseconds are divided by 1000 and clamped at zero: a timestamp 90,000
            // ms in the past gives 90, and a future one gives 0.
            int t = (int) ((System.currentTimeMillis() - installDate) / 1000);
            int days = t > 0 ? t : 0;
            installDays = days;
        }
        params.put("install_age", String.valueOf((int)installDays));

        Objects.requireNonNull(FeatureConfigManager.Holder.instance.onReady());
        return doPost(baseUrl, params);
    }

    private static String doPost(String url, Map<String, String> params)
            throws FeatureConfigException, IOException {
        OkHttpClient client = RequestManager.getInstance().getOkHttpClient();
        HttpUrl parsedUrl = HttpUrl.parse(url);
        HttpUrl.Builder builder = parsedUrl.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }

        HttpUrl builtUrl = builder.build();
        if (Log.isLoggable(FeatureConfigManager.LOG_TAG_REQ, Log.VERBOSE)) {
            Log.v(FeatureConfigManager.LOG_TAG_REQ, "Request.get request url is " + builtUrl);
        }

        Request.Builder reqBuilder = new Request.Builder();
        // The parameters travel in the query string of a GET request.
        reqBuilder.get();
        reqBuilder.url(builder.build());
        Request request = reqBuilder.build();

        Call call = client.newCall(request);
        Response response;
        try {
            // Network failures are logged and rethrown, so the caller's failure backoff runs.
            response = call.execute();
        } catch (IOException e) {
            if (Log.isLoggable(FeatureConfigManager.LOG_TAG_REQ, Log.ERROR)) {
                Log.e(FeatureConfigManager.LOG_TAG_REQ, "execute request failed", e);
            }
            throw e;
        }
        String result = null;
        // A status outside 200–299 leaves result null, so the method returns null instead of
        // throwing.
        if (response.code() >= 200 && response.code() < 300) {
            result = response.body().string();
            if (Log.isLoggable(FeatureConfigManager.LOG_TAG_REQ, Log.VERBOSE)) {
                Log.v(FeatureConfigManager.LOG_TAG_REQ, "Request.get result is\n\t" + result);
            }
        }

        if (!TextUtils.isEmpty(result)) {
            JSONObject json;
            try {
                // A body that is not JSON also yields null.
                json = new JSONObject(result);
            } catch (JSONException e) {
                return null;
            }
            // A missing errorCode defaults to -1 and so counts as an error.
            // {"errorCode":0,"data":{"ab_test":[]}} returns {"ab_test":[]}, while
            // {"errorCode":5,"errorMsg":"x"} throws with code 5 and message x.
            int errorCode = json.optInt("errorCode", -1);
            if (0 != errorCode) {
                throw new FeatureConfigException(errorCode, json.optString("errorMsg", "unknown"));
            }

            JSONObject dataObj = json.optJSONObject("data");
            return dataObj != null ? dataObj.toString() : null;
        }
        return null;
    }
}
