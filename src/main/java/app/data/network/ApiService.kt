/*
 * Declares the Retrofit endpoints for resource pages, category listings and single resources;
 * Retrofit generates the implementation at runtime. Every method except getKeyboardTopStickers is
 * a suspend function returning a ResultData wrapper; getKeyboardTopStickers returns a Call that
 * the caller must execute or enqueue itself. The dataset-page calls always ask for offset 0 and
 * 100 items, while the category calls take offset and size from the caller. Some endpoints name
 * the size parameter pageSize and others fetch_size, so a new method must use the key its endpoint
 * expects. A fixed User-Key header is sent only where @Headers lists it.
 */
package app.data.network

import com.quaberia.diy.theme.res.model.DiyResourceApiData
import com.bralerix.zallerio.model.ZalleRioData
import com.bralerix.data.model.ResStickerData
import com.bralerix.data.model.ResultData
import com.bralerix.data.model.dataset.PageDataset
import com.bralerix.data.model.dataset.ResourceThemeData
import com.bralerix.data.model.dataset.ResourceWallpaperData
import com.bralerix.data.model.pack.RalveTraData
import com.bralerix.ui.britenix.data.BritenixResData
import com.bralerix.ui.britenix.data.BritenixSectionData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * 获取数据集页
     */
    @GET("/v1/api/{dataType}/page/{dataSet}?offset=0&fetch_size=100")
    @Headers("User-Key: 111")
    suspend fun getDataSetPage(
        @Path("dataType") type: String,
        @Path("dataSet") dataSet: String
    ): ResultData<PageDataset>

    /**
     * 获取贴纸数据集页
     */
    @GET("/v1/api/sticker/page/{dataSet}?fetch_size=100&offset=0")
    suspend fun getStickerPage(@Path("dataSet") dateSet: String): ResultData<ResStickerData>

    /**
     * 获取主题数据集页
     * dataSet:数据集key
     */
    @GET("/v1/api/theme/page/{dataSet}?offset=0&fetch_size=100")
    suspend fun getThemePage(@Path("dataSet") dataSet: String): ResultData<PageDataset>

    /**
     * 获取主题分类
     * sectionKey:分类key
     */
    @GET("/v1/api/theme/category/{sectionKey}/resources")
    suspend fun getThemeCategoryResources(
        @Path("sectionKey") sectionKey: String,
        @Query("offset") offset: Int,
        @Query("pageSize") size: Int,
    ): ResultData<PageDataset>

    /**
     * 获取壁纸分类
     * sectionKey:分类key
     */
    @GET("/v1/api/wallpaper/category/new/{sectionKey}/resources")
    suspend fun getWallpaperNewCategoryResources(
        @Path("sectionKey") sectionKey: String,
        @Query("offset") offset: Int,
        @Query("pageSize") size: Int,
    ): ResultData<PageDataset>

    /**
     * 获取壁纸数据集页
     * dataSet:数据集key
     */
    @GET("/v1/api/wallpaper/page/new/{dataSet}?offset=0&fetch_size=100")
    suspend fun getWallpaperNewPage(
        @Path("dataSet") dataSet: String
    ): ResultData<PageDataset>

    /**
     * Get single theme resource
     * 获取单个主题资源接口
     * resKey: resource_Id
     */
    @GET("/v1/api/theme/resource/{resKey}")
    suspend fun getThemeResource(@Path("resKey") resKey: String): ResultData<ResourceThemeData>

    /**
     * Get single wallpaper resource
     * resKey: resource_Id
     */
    @GET("/v1/api/wallpaper/resource/{resKey}")
    suspend fun getWallpaperResource(@Path("resKey") resKey: String): ResultData<ResourceWallpaperData>

    /**
     * Get wallpaper resource
     * resKey: resource_Id
     */
    @GET("/v1/api/wallpaper/{resKey}/resource")
    suspend fun getWallpaperResources(@Path("resKey") resKey: String): ResultData<ResourceWallpaperData>

    /**
     * Get sticker category resources
     * resKey: resource_Id
     */
    @GET("/v1/api/sticker/category/{resKey}/resources")
    suspend fun getStickerCategoryResources(
        @Path("resKey") resKey: String,
        @Query("offset") offset: Int,
        @Query("fetch_size") size: Int
    ): ResultData<ResStickerData>

    /**
     * Pages ZalleRio category resources by offset and fetch_size. Unlike the sticker and pack
     * category calls, it also sends the fixed User-Key header.
     */
    @Headers("User-Key: 111")
    @GET("/v1/api/zalleRio/category/{categoryKey}/resources")
    suspend fun getZalleRioCategoryResources(
        @Path("categoryKey") categoryKey: String,
        @Query("offset") offset: Int,
        @Query("fetch_size") size: Int
    ): ResultData<ZalleRioData>

    /**
     * Unlike the ZalleRio and pack category calls, this one sends the page length as pageSize, not
     * fetch_size. The result is a section-shaped BritenixSectionData rather than a PageDataset.
     */
    @Headers("User-Key: 111")
    @GET("/v1/api/britenix/category/{sectionKey}/resources")
    suspend fun getBritenixCategoryResources(
        @Path("sectionKey") sectionKey: String,
        @Query("offset") offset: Int,
        @Query("pageSize") size: Int,
    ): ResultData<BritenixSectionData>

    /**
     * Looks up one Britenix resource by its key and carries the same User-Key header as the
     * Britenix category call.
     */
    @Headers("User-Key: 111")
    @GET("/v1/api/britenix/resource/{resKey}")
    suspend fun getBritenixResource(@Path("resKey") resKey: String): ResultData<BritenixResData>

    /**
     * Uses the same offset/fetch_size paging as the sticker category call and sends no User-Key
     * header. The result type is RalveTraData.
     */
    @GET("/v1/api/pack/category/{categoryKey}/resources")
    suspend fun getPackCategoryResources(
        @Path("categoryKey") categoryKey: String,
        @Query("offset") offset: Int,
        @Query("fetch_size") size: Int
    ): ResultData<RalveTraData>

    /**
     * Same path as getThemePage, but the caller sets offset and fetch_size instead of the fixed 0
     * and 100. For example, offset 100 with size 100 asks for the second block of 100 themes.
     */
    @GET("/v1/api/theme/page/{dataSet}")
    suspend fun getThemePagePaged(
        @Path("dataSet") dataSet: String,
        @Query("offset") offset: Int,
        @Query("fetch_size") size: Int,
    ): ResultData<PageDataset>

    /**
     * 获取DIY分类
     * sectionKey:分类key
     */
    @Headers("User-Key: 111")
    @GET("/v1/api/diy/page/{dataSet}")
    suspend fun getDiyPage(
        @Path("dataSet") sectionKey: String,
        @Query("offset") offset: Int,
        @Query("fetch_size") size: Int,
    ): ResultData<DiyResourceApiData>

    // 获取置顶贴纸列表
    @Headers("User-Key: 111")
    @GET("v1/api/sticker/page/keyboard_top_sticker")
    fun getKeyboardTopStickers(
        @Query("offset") offset: Int,
        @Query("fetch_size") fetchSize: Int
    ): Call<ResultData<ResStickerData>>
}
