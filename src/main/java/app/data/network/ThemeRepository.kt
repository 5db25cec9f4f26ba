/*
 * Turns remote dataset responses into keyboard theme models and lists of page items. fetchTheme
 * builds a Theme from one theme item and wraps it with the item's lock value. The other methods
 * request page data by fixed page keys, and two of them use the first section's key for a second
 * request. Only getHomeRalveTraCategories catches exceptions, turning them into null.
 */
package app.data.network

import com.zalrara.kikaguide.moduleBussiness.theme.model.Designer
import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme
import com.bralerix.data.model.dataset.PageItem
import com.bralerix.data.model.dataset.PageSectionItem
import com.bralerix.data.model.keyboard.WrapperTheme
import data.remote.DatasetRemoteDataSource

object ThemeRepository {

    suspend fun fetchTheme(themeKey: String): WrapperTheme? {
        val resourceThemeData = DatasetRemoteDataSource.getKeyboardTheme(themeKey)
        // A missing response or a missing item both give null, so callers cannot tell these cases
        // apart.
        val themeItem = resourceThemeData?.item ?: return null
        val theme = Theme().apply {
            // Basic info from item
            key = themeItem.key ?: ""
            name = themeItem.title ?: ""
            pkg_name = themeItem.pkgName ?: ""
            
            themeItem.author?.let {
                author = Designer().apply {
                    name = it.name
                    key = it.key
                    icon = it.photoUrl
                    link = it.homeUrl
                }
            }

            // An empty image url falls back to the alternative one; a missing one stays null
            themeItem.themeContent?.let { content ->
                icon = content.pushIcon?.let { if (it.isEmpty()) content.imgPreview else it }
                // For example, if imgGif is "" then img is used, but if imgGif is null then
                // preview stays null.
                preview = content.imgGif?.let { if (it.isEmpty()) content.img else it }
                previewCompress = content.imgPreviewGif?.let { if (it.isEmpty()) content.imgPreview else it }
                // Both download_url and android_raw_zip_url get the same raw zip url.
                download_url = content.androidRawZipUrl
                pushIcon = content.pushIcon ?: ""
                pushBanner = content.pushBanner ?: ""
                android_raw_zip_url = content.androidRawZipUrl
                noadZipSize = content.noadZipSize
            }
        }
        // The lock value is passed through unchanged with the built theme.
        return WrapperTheme(theme, themeItem.lock)
    }

    suspend fun getHomeRalveTraCategories(): List<PageSectionItem>? {
        return try {
            val dataset = DatasetRemoteDataSource.getPageData("pack","supertheme_pack")
            dataset?.sections   // 可能为 null，直接返回即可
        } catch (e: Exception) {
            null
        }
    }

    /** 获取Keyboard主题新分类 */
    suspend fun getKeyboardNewThemeCategories(skip: Int, limit: Int): List<PageItem> {
        val sections = DatasetRemoteDataSource.getKeyboardPageData("keyboard_newtheme", skip, limit)
        // Only the first section's items are returned, and missing or empty sections give an empty
        // list.
        return sections?.getOrNull(0)?.items ?: emptyList()
    }

    /** 获取Keyboard主题兑换列表 */
    suspend fun getKeyboardRedeemSections(): List<PageItem> {
        val pageData = DatasetRemoteDataSource.getKeyboardPageData("kbtheme_exit")
        val firstItem = pageData.firstOrNull() ?: return emptyList()
        // A null section key is sent as an empty string, with a fixed skip of 0 and limit of 100.
        return DatasetRemoteDataSource.getKeyboardSectionData(firstItem.key.orEmpty(), 0, 100)
    }

    /** 获取Keyboard主题详情 */
    suspend fun getKeyboardThemeDetailsList(): List<PageItem> {
        val sections = DatasetRemoteDataSource.getKeyboardPageData("kbtheme_detail")
        return if (sections.isEmpty()) emptyList() else {
            val firstSection = sections.getOrNull(0) ?: return emptyList()
            // A section without a key returns an empty list rather than making the second request,
            // whose limit is 20.
            val sectionKey = firstSection.key ?: return emptyList()
            return DatasetRemoteDataSource.getKeyboardSectionData(sectionKey, 0, 20)
        }
    }

}
