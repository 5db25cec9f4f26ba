/*
 * Declares the server endpoints for Retrofit: each method maps to a path relative to the base URL,
 * @Query arguments become query parameters, @Path fills placeholders and bodies go out as JSON or
 * multipart. Each method returns a Call that sends nothing until the caller executes or enqueues
 * it. Most responses are wrapped in ResultData, while the notification pull returns PullMsgData
 * directly.
 */
package api;

import com.zalrara.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;
import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ObvoBexData;
import com.bralerix.model.app.LayoutList;
import com.bralerix.model.app.ResultData;
import com.bralerix.pushmsg.PullMsgData;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ServerApi {

    /**
     * The boolean is sent as the text true or false in the is_debug parameter.
     */
    @GET("v1/notification_messages/pull")
    Call<PullMsgData> pullNotifications(
            @Query("date") String date,
            @Query("lang") String lang,
            @Query("app_key") String app_key,
            @Query("is_debug") boolean isDebug
    );

    @GET("v1/home/category/page")
    Call<ResultData<LayoutList>> getHomeLayout();

    /**
     * All nine arguments travel as query parameters; the int flags go out as plain numbers, for
     * example isABTest=0.
     */
    @GET("v1/dicts/download")
    Call<ResultData<ObvoBexData>> getObvoBex(@Query("toDownLocale") String toDownLocale,
                                                       @Query("usingLocale") String usingLocale,
                                                       @Query("usingVersion") int usingVersion,
                                                       @Query("engineType") int engineType,
                                                       @Query("engineVersion") int engineVersion,
                                                       @Query("dictType") int dictType,
                                                       @Query("isABTest") int isABTest,
                                                       @Query("isABTestDict") int isABTestDict,
                                                       @Query("keyboardType") int keyboardType);

    /**
     * The caller must supply an already-serialized JSON RequestBody; the header fixes the content
     * type whatever the body declares.
     */
    @Headers({"Content-Type: application/json"})
    @POST("v1/recommend/picinfo/config")
    Call<ResultData<Sticker2.UploadStickersConfig>> uploadStickerConfig(@Body RequestBody info);

    @GET("v1/open/stickers/search")
    Call<ResultData<Sticker2.Stickers>> searchStickers(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("language") String language);

    /**
     * Each element of the list becomes one part of the multipart body, so the caller sets part
     * names and content types when building them.
     */
    @Multipart
    @POST("v1/recommend/picinfo/upload")
    Call<ResultData<Sticker2.UploadStickers>> uploadStickers(@Part List<MultipartBody.Part> parts);

    /**
     * The key argument replaces {key} in the path, URL-encoded by Retrofit.
     */
    @GET("v2/categories/{key}/themes")
    Call<ResultData<ThemeList>> getThemes(@Path("key") String key);

    /**
     * Same path pattern as getThemes, with pageNum added for paging.
     */
    @GET("v2/categories/{key}/themesByPage")
    Call<ResultData<ThemeList>> getThemesByPage(@Path("key") String key, @Query("pageNum") int pageNum);

    /**
     * This endpoint pages with page and size, while searchStickers uses pageNum and pageSize.
     */
    @GET("v1/stickers2/trending")
    Call<ResultData<Sticker2.Stickers>> getTrendingStickers(@Query("page") int page, @Query("size") int size);

    @GET("v1/open/stickers/series")
    Call<ResultData<Sticker2.Stickers>> getStickerSeries(@Query("key") String key, @Query("language") String language);

    @GET("v1/emoticon/list")
    Call<ResultData<EmoticonEntity>> getEmoticons(@Query("productId") String productId);
}
