/*
 * Wraps a lazily built ApiService in suspend calls that fetch page, category and resource data for
 * stickers, wallpapers, keyboard themes, DIY resources and packs. Every service call sits in a
 * try/catch on Exception and turns a failure into null, an empty list or an EMPTY object, so
 * callers see a missing result rather than an exception. The pack fetch also rewrites its items
 * before returning them. Sticker items can be mapped to view items flagged against locally stored
 * groups, and the ad config comes from Remote Config, parsed with Gson rather than fetched through
 * the service.
 */
package data.remote

import app.startup2.AppContextHolder
import app.data.network.ApiService
import app.misc.Sticker2Manager
import com.quaberia.diy.theme.res.model.DiyResourceApiData
import com.bralerix.zallerio.model.ZalleRioData
import com.bralerix.data.model.ResStickerItem
import com.bralerix.data.model.ResStickerSection
import com.bralerix.data.model.common.Category
import com.bralerix.data.model.dataset.PageDataset
import com.bralerix.data.model.dataset.PageItem
import com.bralerix.data.model.dataset.PageSectionItem
import com.bralerix.data.model.dataset.ResourceThemeData
import com.bralerix.data.model.dataset.ResourceWallpaperData
import com.bralerix.data.model.pack.RalveTraData
import com.bralerix.data.model.pack.toSectionItem
import com.bralerix.ui.britenix.data.BritenixDataItem
import com.bralerix.ui.britenix.data.BritenixSectionData
import com.bralerix.ui.list.StickerResViewItem
import util.LazyUtils
import app.remoteconfig.RemoteConfig
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.kk.adpack.config.AdConfig

object DatasetRemoteDataSource {
    /**
     * Exposes the object itself as a static field, so Java callers can write
     * DatasetRemoteDataSource.instance.
     */
    @JvmField
    val instance: DatasetRemoteDataSource = this


    /**
     * Every fetch goes through here, so the service is built on the first call that needs it.
     */
    fun getService(): ApiService = serviceLazy.value

    suspend fun getPageData(key: String, template: String): PageDataset? {
        return try {
            // A response without data and a failed request both give null, so callers cannot tell
            // them apart.
            getService().getDataSetPage(key, template).data
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getCategories(key: String, template: String): List<Category> {
        // Maps each section to one Category; a null page or null sections yields an empty list.
        return getPageData(key, template)?.sections?.map { Category.from(it) } ?: emptyList()
    }

    suspend fun getStickerCategory(key: String): List<ResStickerSection> {
        return try {
            getService().getStickerPage(key).data?.sections.orEmpty()
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun getStickerList(key: String, offset: Int, limit: Int): List<ResStickerItem> {
        return try {
            // Only the first section's items are returned; any later sections in the response are
            // dropped.
            getService().getStickerCategoryResources(key, offset, limit)
                .data?.sections?.firstOrNull()?.items.orEmpty()
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun getWallpaperPageData(key: String): PageDataset? {
        return try {
            getService().getWallpaperNewPage(key).data
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getWallpaperResource(key: String): ResourceWallpaperData? {
        return try {
            getService().getWallpaperResources(key).data
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getWallpaperDetail(id: String): ResourceWallpaperData? {
        return try {
            getService().getWallpaperResource(id).data
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getWallpaperSectionData(key: String, offset: Int, limit: Int): PageDataset? {
        return try {
            getService().getWallpaperNewCategoryResources(key, offset, limit).data
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Defaults to the first 100 resources, from offset 0.
     */
    suspend fun getDiyResource(template: String, offset: Int = 0, limit: Int = 100): DiyResourceApiData {
        return try {
            // Null data becomes EMPTY, so the return is never null; this is the only method that
            // prints the caught exception.
            getService().getDiyPage(template, offset, limit).data ?: DiyResourceApiData.EMPTY
        } catch (e: Exception) {
            e.printStackTrace()
            DiyResourceApiData.EMPTY
        }
    }

    /** The key effects of the DIY editor ([template] "diy_effect"), as a DIY resource page. */
    suspend fun getEffects(template: String): DiyResourceApiData = getDiyResource(template)

    suspend fun getKeyboardPageData(key: String): List<PageSectionItem> {
        return try {
            getService().getThemePage(key).data?.sections.orEmpty()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Paged form of the call above; with a different endpoint it returns the same section list.
     */
    suspend fun getKeyboardPageData(key: String, offset: Int, limit: Int): List<PageSectionItem> {
        return try {
            getService().getThemePagePaged(key, offset, limit).data?.sections.orEmpty()
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun getKeyboardSectionData(key: String, offset: Int, limit: Int): List<PageItem> {
        return try {
            val rsp = getService().getThemeCategoryResources(key, offset, limit).data
            val sections = rsp?.sections
            // Checks for null or empty sections before indexing, so sections[0] cannot throw here;
            // only the first section's items are used.
            if (sections.isNullOrEmpty()) emptyList() else sections[0].items.orEmpty()
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun getKeyboardTheme(key: String): ResourceThemeData? {
        return try {
            getService().getThemeResource(key).data
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getBritenixSectionData(key: String, offset: Int, limit: Int): BritenixSectionData? {
        return try {
            getService().getBritenixCategoryResources(key, offset, limit).data
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getZalleRioData(key: String, offset: Int, limit: Int): ZalleRioData? {
        return try {
            getService().getZalleRioCategoryResources(key, offset, limit).data
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getBritenixResourceData(key: String): BritenixDataItem? {
        return try {
            // Unwraps the single item from the response, so a response without data gives null
            // just like a failure.
            getService().getBritenixResource(key).data?.item
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Never returns null: a failure or missing data gives RalveTraData.EMPTY, and the loops below
     * then run over whatever sections it holds.
     */
    suspend fun getRalveTraData(key: String, offset: Int, limit: Int): RalveTraData {
        val data = try {
            getService().getPackCategoryResources(key, offset, limit).data ?: RalveTraData.EMPTY
        } catch (e: Exception) {
            RalveTraData.EMPTY
        }

        // Flag lock-screen wallpapers and link every item back to its section
        val sections = data.sections
        if (sections != null) {
            for (section in sections) {
                // Built once per section and shared by every item in that section.
                val sectionItem = section.toSectionItem()
                val items = section.items
                if (items != null) {
                    for (item in items) {
                        // Only items that carry lockContent get the lock-wallpaper flag; the rest
                        // keep their lockContent null.
                        item.lockContent?.isLockWallpaper = true
                        item.sectionItem = sectionItem
                    }
                }
            }
        }
        return data
    }

    fun toStickerViewItems(list: List<ResStickerItem>?): List<StickerResViewItem> {
        // Loads every local sticker group on each call, before any item is mapped.
        val allGroups = Sticker2Manager.getInstance()
            .loadAllGroups(AppContextHolder.getInstance().context)
        // An item counts as downloaded when a local group has the same key
        return list.orEmpty().map { item ->
            val downloaded = allGroups.any {
                // Compares each item with every group, so the cost grows with items times groups.
                it?.key == item?.key
            }
            StickerResViewItem(item, downloaded)
        }
    }

    /** The ad config served through Remote Config ("ad_config", same shape as res/raw/ad_config.json). */
    fun fetchAdConfig(): AdConfig? =
        runCatching {
            // LOWER_CASE_WITH_UNDERSCORES maps snake_case JSON keys such as ad_unit to camelCase
            // fields such as adUnit. A blank value becomes null, which Gson turns into a null
            // result, and runCatching turns any parse error into null.
            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(RemoteConfig.getString("ad_config").ifBlank { null }, AdConfig::class.java)
        }.getOrNull()

    /**
     * Holds the service that ApiServiceFactory.create builds; getService reads it through value.
     */
    private val serviceLazy: Lazy<ApiService> = LazyUtils.create { ApiServiceFactory.create() }
}
