/*
 * Shared API client holding a Gson instance that writes nulls, a service reference and a busy
 * flag, reached through Holder.INSTANCE, which Java creates on first access to Holder.
 * ResponseCallback sorts responses by HTTP status: 2xx goes to the subclass's onSuccess, while 401
 * and 5xx are ignored. For other 4xx codes it reads the error body as JSON, and if reading or
 * parsing fails it posts a report to the analytics agent's handler.
 */
package net.ellazo;

import analytics.AnalyticsAgent;

import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.StringReader;

import http.ResponseBody;

import rest.ApiCall;
import rest.ApiResponse;
import rest.RetrofitCallback;

import ads.AdsFactory;

import service.ApiService;

public final class ApiClient {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    public ApiService service;
    public boolean busy;

    public abstract static class ResponseCallback<T> implements RetrofitCallback<T> {
        public abstract void onSuccess(ApiResponse<T> response, T body);

        @Override
        public final void onResponse(ApiCall<T> call, ApiResponse<T> response) {
            // A null response has no status code to classify, so it ends here and onSuccess is not
            // called.
            if (response == null) {
                new RuntimeException("Unexpected response " + response);
                return;
            }

            // The ranges are half-open: 299 reaches onSuccess, 300 falls through to the final
            // branch, and 404 takes the error-body path.
            int code = response.raw.code;
            if (code >= 200 && code < 300) {
                onSuccess(response, response.body);
            } else if (code == 401) {
                return;
            } else if (code >= 400 && code < 500) {
                ResponseBody body = response.errorBody;
                if (body != null) {
                    String bodyStr = null;
                    try {
                        bodyStr = body.string();
                        // A failure in either string() or this JSON parse jumps to the catch block
                        // that builds the report.
                        EmptyResponse resp = GSON.fromJson(new StringReader(bodyStr), EmptyResponse.class);
                    } catch (Exception e) {
                        // If string() itself threw, bodyStr is still null and shows as none; a
                        // null request shows as unknown, giving for example
                        // [url:unknown][body:none][code:404].
                        String msg = String.format(
                                "[url:%1$s][body:%2$s][code:%3$s]",
                                call.request() != null ? call.request().url() : "unknown",
                                TextUtils.isEmpty(bodyStr) ? "none" : bodyStr,
                                String.valueOf(code));
                        AnalyticsAgent agent = AdsFactory.getAnalyticsAgent();
                        // The report goes to the handler as message 1001 with the text in obj, so
                        // the handler deals with it later on its own looper thread.
                        Message m = agent.handler.obtainMessage(1001);
                        m.obj = msg;
                        agent.handler.sendMessage(m);
                    }
                }
            } else if (code >= 500 && code < 600) {
            } else {
                new RuntimeException("Unexpected response " + response);
            }
        }

        @Override
        public final void onFailure(ApiCall<T> call, Throwable throwable) {
            if (!(throwable instanceof IOException)) {
                return;
            }
        }
    }

    public static final class EmptyResponse {}

    public static final class Holder {
        public static final ApiClient INSTANCE = new ApiClient();
    }
}
