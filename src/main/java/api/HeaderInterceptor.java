/*
 * Rewrites every outgoing OkHttp request before sending it on down the chain. It adds a signature
 * query parameter, which is computed once and kept in the sign field. It adds a User-Agent built
 * from the device duid, country, language, SDK level and screen density, plus referrer,
 * install-time, charset, language and model headers. Request and response are logged only when
 * verbose logging is on. The context must be set through the constructor before the first request.
 */
package api;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.startup2.AppContextHolder;
import com.android.billingclient.api.x_2;
import com.facebook.appevents.j_2;
import com.bralerix.datacollect.receiver.ReferrerReceiver;
import com.bralerix.request.RequestManager;

import install.InstallInfo;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import util.DeviceInfo;
import util.Logger;

public final class HeaderInterceptor implements Interceptor {
    /**
     * Verbose log tag for the built request and for the response, including whether the response
     * came only from cache.
     */
    public static final String TAG = Logger.makeTag("Request");

    /**
     * Comes from the constructor; intercept throws a NullPointerException with the init message
     * when this is null.
     */
    public Context context;
    /**
     * Computed on the first request that finds it empty, then reused by later requests; nothing
     * synchronizes the check, so two first requests running at once may both compute it.
     */
    public String sign;

    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Objects.requireNonNull(context, "Please call RequestManager.getInstance().init(context) first");

        Context appContext = context.getApplicationContext();
        String referrer;
        // The in-memory referrer wins; otherwise the persisted "REFERRER" value from the META_INFO
        // preferences is used, and a missing value becomes the empty string so the later check
        // needs no null test.
        if (!TextUtils.isEmpty(ReferrerReceiver.referrer)) {
            referrer = ReferrerReceiver.referrer;
        } else {
            referrer = appContext.getSharedPreferences("META_INFO", Context.MODE_PRIVATE).getString("REFERRER", null);
            if (referrer == null) {
                referrer = "";
            }
        }

        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        // Add query params
        if (TextUtils.isEmpty(sign)) {
            String duid = DeviceInfo.getDuid(context.getApplicationContext());
            String original = String.format((Locale) null, "app_key%1$sapp_version%2$sduid%3$s",
                    "YOUR_APP_KEY", String.valueOf(0), duid);
            String encrypted = x_2.V(original);
            if (Log.isLoggable(RequestManager.TAG, Log.VERBOSE)) {
                Log.v(RequestManager.TAG, String.format("sign original string %1$s %n%2$s", original, encrypted));
            }
            sign = encrypted;
        }
        // If signing produced an empty value, the parameter is left out rather than sent blank,
        // and the next request tries again.
        if (!TextUtils.isEmpty(sign)) {
            urlBuilder.addQueryParameter("sign", sign);
        }

        // Add headers
        Context userAgentContext = context.getApplicationContext();
        String country = DeviceInfo.getCountryCode();
        // When the j_2.t check on the value returns false, "US" is used instead; the same pattern
        // gives "en" for the language and "Unknown" for the model below.
        String countryCode = !j_2.t(country) ? "US" : country;
        String language = Locale.getDefault().getLanguage();
        String languageCode = !j_2.t(language) ? "en" : language;
        String duid = DeviceInfo.getDuid(userAgentContext);
        int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        builder.addHeader("User-Agent",
                String.format(Locale.US, "%s/%s (%s/%s) Country/%s Language/%s System/android Version/%s Screen/%s",
                        "com.qisiemoji.inputmethod", String.valueOf(0), duid, "YOUR_APP_KEY", countryCode, languageCode,
                        String.valueOf(Build.VERSION.SDK_INT), String.valueOf(densityDpi)));
        // The referrer header is only sent for referrers carrying this exact utm_source value, so
        // other install sources add nothing.
        if (!TextUtils.isEmpty(referrer) && referrer.contains("utm_source=starwithkeyboard")) {
            builder.addHeader("Kika-Install-Referer", referrer);
        }
        if (!TextUtils.isEmpty(InstallInfo.getInstallTime(AppContextHolder.getInstance().getContext()))) {
            builder.addHeader("Kika-Install-Time", InstallInfo.getInstallTime(AppContextHolder.getInstance().getContext()));
        }

        builder.addHeader("Accept-Charset", "UTF-8");
        // If reading the default locale throws, the header falls back to "en_US" so the request
        // still carries a language.
        try {
            builder.addHeader("Accept-Language", Locale.getDefault().toString());
        } catch (Exception ignored) {
            builder.addHeader("Accept-Language", "en_US");
        }
        String modelName = Build.MODEL;
        if (!j_2.t(modelName)) {
            modelName = "Unknown";
        }
        builder.addHeader("X-Model", modelName);
        builder.url(urlBuilder.build());
        Request httpRequest = builder.build();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            final String log = String.format("%1$s\n%2$s",
                    httpRequest.toString(),
                    httpRequest.headers().toString());
            Log.v(TAG, log);
        }
        // Any exception from the rest of the chain, runtime ones included, is rethrown wrapped in
        // IOException, which is the only checked type intercept may throw.
        try {
            Response response = chain.proceed(httpRequest);
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                final String log = String.format("%1$s\n%2$s\ncache[%3$s]",
                        response.toString(),
                        response.headers().toString(),
                        response.cacheResponse() != null && response.networkResponse() == null);
                Log.v(TAG, log);
            }
            return response;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
