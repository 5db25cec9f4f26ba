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
import retrofit2.Call as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

interface ApiService {

    /**
     * 获取数据集页
     */
    @f_2("/v1/api/{dataType}/page/{dataSet}?offset=0&fetch_size=100")
    @k_2("User-Key: 111")
    suspend fun getDataSetPage(
        @s_2("dataType") type: String,
        @s_2("dataSet") dataSet: String
    ): ResultData<PageDataset>

    /**
     * 获取贴纸数据集页
     */
    @f_2("/v1/api/sticker/page/{dataSet}?fetch_size=100&offset=0")
    suspend fun getStickerPage(@s_2("dataSet") dateSet: String): ResultData<ResStickerData>

    /**
     * 获取主题数据集页
     * dataSet:数据集key
     */
    @f_2("/v1/api/theme/page/{dataSet}?offset=0&fetch_size=100")
    suspend fun getThemePage(@s_2("dataSet") dataSet: String): ResultData<PageDataset>

    /**
     * 获取主题分类
     * sectionKey:分类key
     */
    @f_2("/v1/api/theme/category/{sectionKey}/resources")
    suspend fun getThemeCategoryResources(
        @s_2("sectionKey") sectionKey: String,
        @t_2("offset") offset: Int,
        @t_2("pageSize") size: Int,
    ): ResultData<PageDataset>

    /**
     * 获取壁纸分类
     * sectionKey:分类key
     */
    @f_2("/v1/api/wallpaper/category/new/{sectionKey}/resources")
    suspend fun getWallpaperNewCategoryResources(
        @s_2("sectionKey") sectionKey: String,
        @t_2("offset") offset: Int,
        @t_2("pageSize") size: Int,
    ): ResultData<PageDataset>

    /**
     * 获取壁纸数据集页
     * dataSet:数据集key
     */
    @f_2("/v1/api/wallpaper/page/new/{dataSet}?offset=0&fetch_size=100")
    suspend fun getWallpaperNewPage(
        @s_2("dataSet") dataSet: String
    ): ResultData<PageDataset>

    /**
     * Get single theme resource
     * 获取单个主题资源接口
     * resKey: resource_Id
     */
    @f_2("/v1/api/theme/resource/{resKey}")
    suspend fun getThemeResource(@s_2("resKey") resKey: String): ResultData<ResourceThemeData>

    /**
     * Get single wallpaper resource
     * resKey: resource_Id
     */
    @f_2("/v1/api/wallpaper/resource/{resKey}")
    suspend fun getWallpaperResource(@s_2("resKey") resKey: String): ResultData<ResourceWallpaperData>

    /**
     * Get wallpaper resource
     * resKey: resource_Id
     */
    @f_2("/v1/api/wallpaper/{resKey}/resource")
    suspend fun getWallpaperResources(@s_2("resKey") resKey: String): ResultData<ResourceWallpaperData>

    /**
     * Get sticker category resources
     * resKey: resource_Id
     */
    @f_2("/v1/api/sticker/category/{resKey}/resources")
    suspend fun getStickerCategoryResources(
        @s_2("resKey") resKey: String,
        @t_2("offset") offset: Int,
        @t_2("fetch_size") size: Int
    ): ResultData<ResStickerData>

    @k_2("User-Key: 111")
    @f_2("/v1/api/zalleRio/category/{categoryKey}/resources")
    suspend fun getZalleRioCategoryResources(
        @s_2("categoryKey") categoryKey: String,
        @t_2("offset") offset: Int,
        @t_2("fetch_size") size: Int
    ): ResultData<ZalleRioData>

    @k_2("User-Key: 111")
    @f_2("/v1/api/britenix/category/{sectionKey}/resources")
    suspend fun getBritenixCategoryResources(
        @s_2("sectionKey") sectionKey: String,
        @t_2("offset") offset: Int,
        @t_2("pageSize") size: Int,
    ): ResultData<BritenixSectionData>

    @k_2("User-Key: 111")
    @f_2("/v1/api/britenix/resource/{resKey}")
    suspend fun getBritenixResource(@s_2("resKey") resKey: String): ResultData<BritenixResData>

    @f_2("/v1/api/pack/category/{categoryKey}/resources")
    suspend fun getPackCategoryResources(
        @s_2("categoryKey") categoryKey: String,
        @t_2("offset") offset: Int,
        @t_2("fetch_size") size: Int
    ): ResultData<RalveTraData>

    @f_2("/v1/api/theme/page/{dataSet}")
    suspend fun getThemePagePaged(
        @s_2("dataSet") dataSet: String,
        @t_2("offset") offset: Int,
        @t_2("fetch_size") size: Int,
    ): ResultData<PageDataset>

    /**
     * 获取DIY分类
     * sectionKey:分类key
     */
    @k_2("User-Key: 111")
    @f_2("/v1/api/diy/page/{dataSet}")
    suspend fun getDiyPage(
        @s_2("dataSet") sectionKey: String,
        @t_2("offset") offset: Int,
        @t_2("fetch_size") size: Int,
    ): ResultData<DiyResourceApiData>

    // 获取置顶贴纸列表
    @k_2("User-Key: 111")
    @f_2("v1/api/sticker/page/keyboard_top_sticker")
    fun getKeyboardTopStickers(
        @t_2("offset") offset: Int,
        @t_2("fetch_size") fetchSize: Int
    ): b_2<ResultData<ResStickerData>>
}
