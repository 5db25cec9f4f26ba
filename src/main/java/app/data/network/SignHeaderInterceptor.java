/*
 * Adds a sign query parameter and a User-Agent header to each outgoing OkHttp request, then passes
 * the rebuilt request down the chain; either value is skipped when it is null or empty.
 */
package app.data.network;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class SignHeaderInterceptor implements Interceptor {
    public final String sign;
    public final String userAgent;

    public SignHeaderInterceptor(String sign, String userAgent) {
        this.sign = sign;
        this.userAgent = userAgent;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        // Copies the original request so its method, body and other headers carry over; addHeader
        // appends, so a User-Agent already present stays alongside the new one.
        Request.Builder newBuilder = new Request.Builder(request);
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        if (!TextUtils.isEmpty(this.sign)) {
            urlBuilder.addQueryParameter("sign", this.sign);
        }
        if (!TextUtils.isEmpty(this.userAgent)) {
            newBuilder.addHeader("User-Agent", this.userAgent);
        }
        newBuilder.url(urlBuilder.build());
        return realChain.proceed(newBuilder.build());
    }
}
