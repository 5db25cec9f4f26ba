/*
 * OkHttp interceptor that lets the request proceed, then returns a copy of the response with its
 * body wrapped in ProgressResponseBody, so that reads report to the listener.
 */
package download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import okhttp3.internal.http.RealInterceptorChain;

/**
 * 自定义拦截器
 */
public final class ProgressInterceptor implements Interceptor {

    public ProgressListener listener; //传入监听器

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Response originalResponse = realChain.proceed(realChain.request);
        // The builder copies status and headers, and only the body is replaced.
        Response.Builder builder = (new Response.Builder(originalResponse));
        ProgressResponseBody progressBody = new ProgressResponseBody(originalResponse.body, listener);
        builder.body = progressBody;
        return builder.build();
    }

}
