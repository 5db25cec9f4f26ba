/*
 * Fetches wallpaper pages, sections, details and resources from the remote dataset source and maps
 * them to model objects. Section-based lookups first resolve a section key through getSectionKey,
 * which caches one key per page name and resets at the first page. List results then pass through
 * syncUnlockState, which copies state from locally stored wallpapers onto items with matching
 * keys. unlockWallpaper marks a wallpaper, moves it to the front of the cached local list and
 * starts a background unlock job.
 */
package app.data.network

import android.util.Log
import app.agent.AgentCore
import app.wallpaper4.SameKeyPredicate
import app.wallpaper4.UnlockWallpaperJob
import app.wallpaper4.UnlockedMessage
import app.wallpaper4.WallpapersLocalDataSource
import com.bralerix.data.model.dataset.PageSectionItem
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.WallpaperData
import com.bralerix.data.model.wallpaper.api.toWallpaper
import com.bralerix.data.model.wallpaper.api.toWallpaperData
import com.bralerix.data.model.wallpaper.set
import data.remote.DatasetRemoteDataSource
import scope.AppScope
import kotlinx.coroutines.launch

object WallpaperRepository {
    // Section key per page name; dropped again when the first page is requested
    private val sectionKeyCache = mutableMapOf<String, String?>()

    suspend fun getHomeWallpaperCategories(): List<PageSectionItem> {
        val data = DatasetRemoteDataSource.getWallpaperPageData("wallpaper_main")
        return data?.sections.orEmpty()
    }

    /**
     * A pos of zero or less drops the cached key so the first page reads the page data again. An
     * empty cached key also counts as missing, so a cached "" triggers a refetch. The key of the
     * page's first section is cached, and null is returned if there is none.
     */
    suspend fun getSectionKey(section: String, pos: Int): String? {
        if (pos <= 0) {
            sectionKeyCache.remove(section)
        }
        return sectionKeyCache[section]
            ?.takeIf { it.isNotEmpty() }
            ?: DatasetRemoteDataSource.getWallpaperPageData(section)?.sections
                ?.firstOrNull()?.key
                ?.also { sectionKeyCache[section] = it }
    }

    suspend fun getDetailWallpaper(key: String): Wallpaper? {
        return DatasetRemoteDataSource.getWallpaperDetail(key)?.toWallpaper()
    }

    suspend fun getWallpaperResource(wallpaper: Wallpaper): Wallpaper? {
        val resResponse = DatasetRemoteDataSource.getWallpaperResource(wallpaper.key)
        return resResponse?.toWallpaper()?.also {
            it.state.set(wallpaper.state)
        }
    }

    /**
     * Returns null when no section key can be resolved. The page size is fixed at 20.
     */
    suspend fun getWallpaperSectionData(section: String, pos: Int): WallpaperData? {
        val sectionKey = getSectionKey(section, pos) ?: return null
        return DatasetRemoteDataSource.getWallpaperSectionData(sectionKey, pos, 20)
            ?.toWallpaperData()
    }

    /**
     * Unlike getWallpaperSectionData, this passes section straight through as the section key and
     * also syncs unlock state.
     */
    suspend fun getWallpaperSectionList(section: String, pos: Int): WallpaperData? {
        return DatasetRemoteDataSource.getWallpaperSectionData(section, pos, 20)
            ?.toWallpaperData()?.syncUnlockState()
    }

    suspend fun getWallpapers(section: String, pos: Int): WallpaperData? {
        return getWallpaperSectionData(section, pos)?.syncUnlockState()
    }

    /**
     * Mutates and returns the same instance. Items with no local wallpaper of the same key keep
     * their state, and only the first local match per key is used.
     */
    suspend fun WallpaperData?.syncUnlockState(): WallpaperData? {
        if (this == null) {
            return null
        }
        val list = WallpapersLocalDataSource.getWallpapers()
        if (list.isEmpty()) {
            return this
        }
        if (AgentCore.initialized) {
            Log.d("ThemeLog", UnlockedKeysMessage(list).invoke())
        }
        this.sections.forEach { data ->
            data.items.forEach { item ->
                val wallpaper = list.firstOrNull { it.key == item.key } ?: return@forEach
                item.state.set(wallpaper.state)
            }
        }
        return this
    }

    fun unlockWallpaper(wallpaper: Wallpaper?) {
        if (wallpaper == null) return
        wallpaper.state.unlockedType = 1
        val wallpapers = WallpapersLocalDataSource.cachedWallpapers
        // Removing same-key entries before inserting at index 0 keeps one entry per key, with the
        // newest first.
        wallpapers.removeAll(SameKeyPredicate(wallpaper))
        wallpapers.add(0, wallpaper)
        // The job runs asynchronously, so the state and cache changes above are visible before it
        // finishes.
        AppScope.launch { UnlockWallpaperJob(wallpaper).unlock() }
        if (AgentCore.initialized) {
            Log.d("ThemeLog", UnlockedMessage(wallpaper).invoke())
        }
    }
}
