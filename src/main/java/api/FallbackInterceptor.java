/*
 * Passes each request down the OkHttp chain and returns the response if its status is 2xx; on any
 * other status, or if the call throws, a locally stored response from LocalDataInterceptor is
 * returned instead when one exists.
 */
package api;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.cache.local.LocalDataInterceptor;

public final class FallbackInterceptor implements Interceptor {

    public Context context;

    public FallbackInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            Request request = chain.request();
            Response response = chain.proceed(request);
            if (response.code() >= 200 && response.code() < 300) {
                return response;
            } else {
                // When no local data is found, the non-2xx response is returned as is, so callers
                // still see the server's status.
                Response localResponse = LocalDataInterceptor.loadLocalResponse(context, chain);
                if (localResponse == null) {
                    return response;
                }
                return localResponse;
            }
        } catch (Exception e) {
            Response localResponse = LocalDataInterceptor.loadLocalResponse(context, chain);
            // Without local data, an IOException is rethrown unchanged and any other exception is
            // wrapped in one.
            if (localResponse == null) {
                if (e instanceof IOException) {
                    throw (IOException) e;
                }
                throw new IOException(e);
            }
            return localResponse;
        }
    }

}
