package com.bralerix.request;

import android.content.Context;

import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;
import com.bralerix.model.Sticker2;
import com.bralerix.model.app.LayoutList;
import com.bralerix.model.app.ObvoBexData;
import com.bralerix.model.app.ResultData;
import com.bralerix.pushmsg.PullMsgData;
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound;
import com.zalrara.kikaguide.moduleBussiness.theme.model.ThemeList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import http.HttpClient;
import okhttp3.Cache;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Timeout;
import rest.ApiCall;
import rest.ApiResponse;
import rest.RetrofitCallback;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's client of its v1/v2 API (home layout, themes, stickers, sticker uploads, dictionaries, push pull):
 * one okhttp client and one retrofit service on {@link #baseUrl}, which the system property "api.base.url" sets.
 */
public final class RequestManager {
    public static final String TAG = "Request";
    public static String baseUrl = System.getProperty("api.base.url", "https://api.keyboard.example");

    private static final RequestManager INSTANCE = new RequestManager();

    private Context context;
    private OkHttpClient okHttpClient;
    private Api api;

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        baseUrl = System.getProperty("api.base.url", baseUrl);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        File cacheDir = new File(this.context.getCacheDir(), "api-cache");
        builder.cache(new Cache(cacheDir, 10L * 1024 * 1024));
        okHttpClient = builder.build();
        api = new Retrofit.Builder()
                .baseUrl(baseUrl + "/")
                .client(okHttpClient)
                .addCallAdapterFactory(new ApiCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }

    private synchronized void ensureInit() {
        if (api == null) {
            if (context == null) {
                throw new IllegalStateException("Please call RequestManager.getInstance().init(context) first");
            }
            init(context);
        }
    }

    public OkHttpClient getOkHttpClient() {
        ensureInit();
        return okHttpClient;
    }

    public HttpClient getHttpClient() {
        return new HttpClient(getOkHttpClient());
    }

    public Api getApi() {
        ensureInit();
        return api;
    }

    public Api api() {
        return getApi();
    }

    public Api getService() {
        return getApi();
    }

    public Api getStickerApi() {
        return getApi();
    }

    public Api getPushApi() {
        return getApi();
    }

    /** Downloads what [request] asks for into the file at path (blocking); false when it failed. */
    public boolean downloadFile(Request request, String path) {
        return downloadFile(request.url().toString(), path);
    }

    /** Downloads url into the file at path (blocking); false when it failed. */
    public boolean downloadFile(String url, String path) {
        if (url == null || url.isEmpty() || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Response response = getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            file.delete();
            return false;
        }
    }

    public interface Api {
        @GET("v1/home/category/page")
        ApiCall<ResultData<LayoutList>> fetchCategories();

        @GET("v2/categories/{key}/themes")
        ApiCall<ResultData<ThemeList>> fetchThemes(@Path("key") String key);

        @GET("v2/categories/{key}/themes")
        ApiCall<ResultData<ThemeList>> getThemeList(@Path("key") String key);

        @GET("v2/categories/{key}/themesByPage")
        ApiCall<ResultData<ThemeList>> getThemesByPage(@Path("key") String key, @Query("pageNum") int pageNum);

        @GET("v1/stickers2/trending")
        ApiCall<ResultData<Sticker2.Stickers>> fetchStickers(@Query("page") int page, @Query("size") int size);

        @GET("v1/open/stickers/series")
        ApiCall<ResultData<Sticker2.Stickers>> fetchStickers(@Query("key") String key, @Query("language") String language);

        @GET("v1/open/stickers/series")
        ApiCall<ResultData<Sticker2.Stickers>> getStickerGroup(@Query("key") String key, @Query("language") String language);

        @GET("v1/open/stickers/search")
        ApiCall<ResultData<Sticker2.Stickers>> getStickers(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                           @Query("language") String language);

        @Multipart
        @POST("v1/recommend/picinfo/upload")
        ApiCall<ResultData<Sticker2.UploadStickers>> uploadStickers(@Part List<MultipartBody.Part> parts);

        @Headers({"Content-Type: application/json"})
        @POST("v1/recommend/picinfo/config")
        ApiCall<ResultData<Sticker2.UploadStickersConfig>> uploadStickerInfos(@Body RequestBody info);

        @GET("v1/notification_messages/pull")
        ApiCall<PullMsgData> pullMessages(@Query("date") String date, @Query("lang") String lang,
                                          @Query("app_key") String appKey, @Query("is_debug") boolean isDebug);

        @GET("v1/dicts/download")
        ApiCall<ResultData<ObvoBexData>> requestDictInfo(@Query("toDownLocale") String toDownLocale,
                                                         @Query("usingLocale") String usingLocale,
                                                         @Query("usingVersion") int usingVersion,
                                                         @Query("engineType") int engineType,
                                                         @Query("engineVersion") int engineVersion,
                                                         @Query("dictType") int dictType,
                                                         @Query("isABTest") int isABTest,
                                                         @Query("isABTestDict") int isABTestDict,
                                                         @Query("keyboardType") int keyboardType);

        @GET("v1/emoticon/list")
        ApiCall<ResultData<List<EmoticonEntity>>> getEmoticons(@Query("productId") String productId);

        @GET("v1/sound/list")
        ApiCall<ResultData<Sound>> getSounds();
    }

    public enum Error {
        NETWORK, HTTP, SERVER, UNKNOWN
    }

    /**
     * Receives an API answer. Success goes to every onSuccess/onRequestSucceeded hook; a failure goes down one chain
     * of hooks, each of which by default hands it to the next, so a subclass handles it where it overrides one.
     */
    public abstract static class Callback<T> implements retrofit2.Callback<T> {

        @Override
        public void onResponse(Call<T> call, retrofit2.Response<T> response) {
            ApiResponse<T> apiResponse = new ApiResponse<>(response);
            T body = response.body();
            if (!response.isSuccessful() || body == null) {
                onUnsuccessfulResponse(response);
                return;
            }
            String error = serverError(body);
            if (error != null) {
                onServerError(response, error);
                return;
            }
            onSuccess(response, body);
            onSuccess(apiResponse, body);
            onRequestSucceeded(apiResponse, body);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            if (call != null && call.isCanceled()) {
                onCancel(null);
            } else if (t instanceof IOException) {
                onNetworkError((IOException) t);
            } else {
                onUnexpectedError(t);
            }
        }

        /** The server's message when its answer carries an error code, else null. */
        static String serverError(Object body) {
            if (body instanceof ResultData) {
                ResultData<?> data = (ResultData<?>) body;
                return data.errorCode == 0 ? null : (data.errorMsg != null ? data.errorMsg : "error " + data.errorCode);
            }
            if (body instanceof com.bralerix.data.model.ResultData) {
                com.bralerix.data.model.ResultData<?> data = (com.bralerix.data.model.ResultData<?>) body;
                return data.hasSuccessful() ? null : String.valueOf(data.getErrMessage());
            }
            if (body instanceof PullMsgData) {
                return ((PullMsgData) body).ErrorCode == 0 ? null : "error " + ((PullMsgData) body).ErrorCode;
            }
            return null;
        }

        public void onSuccess(retrofit2.Response<T> response, T data) {
        }

        public void onSuccess(ApiResponse<T> response, Object data) {
        }

        public void onRequestSucceeded(ApiResponse<T> response, Object data) {
        }

        public void onUnsuccessfulResponse(retrofit2.Response<T> response) {
            onServerError(response, "HTTP " + response.code());
        }

        public void onServerError(retrofit2.Response<T> response, String message) {
            onServerError(new ApiResponse<>(response), message);
        }

        public void onServerError(ApiResponse<T> response, String message) {
            onRequestFailed(response, message);
        }

        public void onRequestFailed(ApiResponse<T> response, String message) {
            onFailureMessage(response, message);
        }

        public void onFailureMessage(ApiResponse<T> response, String message) {
            onServerError(response.raw.code >= 200 && response.raw.code < 300 ? Error.SERVER : Error.HTTP, message);
        }

        public void onServerError(Error error, String message) {
            onError(error, message);
        }

        public void onNetworkError(IOException e) {
            onFailure(e);
        }

        public void onFailure(IOException e) {
            onError(Error.NETWORK, String.valueOf(e.getMessage()));
        }

        public void onUnexpectedError(Throwable t) {
            onThrowable(t);
        }

        public void onThrowable(Throwable t) {
            onError(Error.UNKNOWN, String.valueOf(t));
        }

        public void onError(Error error, String message) {
            onApiError(error, message);
        }

        public void onApiError(Error error, String message) {
            onFailure((ApiResponse) null);
        }

        public void onFailure(ApiResponse response) {
            onError();
        }

        public void onError() {
            onUploadFailed();
        }

        public void onUploadFailed() {
        }

        public void onCancel(ApiResponse response) {
        }
    }

    public abstract static class RequestCallback<T> extends Callback<T> {
    }

    public abstract static class ApiCallback<T> extends Callback<T> {
    }

    /** Lets the API interface return {@link ApiCall}s. */
    static final class ApiCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != ApiCall.class) {
                return null;
            }
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, ApiCall<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public ApiCall<Object> adapt(Call<Object> call) {
                    return new DelegatingCall<>(call);
                }
            };
        }
    }

    /** Answers reach the app on the main thread, as retrofit's Android platform delivers them. */
    static final class DelegatingCall<T> implements ApiCall<T> {
        private final Call<T> delegate;

        DelegatingCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        private static void main(Runnable answer) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(answer);
        }

        @Override
        public void enqueue(final RetrofitCallback<T> callback) {
            enqueue(new retrofit2.Callback<T>() {
                @Override
                public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                    callback.onResponse(DelegatingCall.this, new ApiResponse<>(response));
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    callback.onFailure(DelegatingCall.this, t);
                }
            });
        }

        @Override
        public retrofit2.Response<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public void enqueue(final retrofit2.Callback<T> callback) {
            delegate.enqueue(new retrofit2.Callback<T>() {
                @Override
                public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                    main(() -> callback.onResponse(DelegatingCall.this, response));
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    main(() -> callback.onFailure(DelegatingCall.this, t));
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public ApiCall<T> clone() {
            return new DelegatingCall<>(delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
