package data.remote

import androidx.room.Room
import app.britenix.BritenixType
import app.startup2.AppContextHolder
import britenix.dao.BritenixDao
import com.bralerix.data.model.common.Category
import com.bralerix.data.source.db.AppDatabase
import com.bralerix.ui.britenix.data.BritenixContent
import com.bralerix.ui.britenix.data.BritenixKbGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bralerix.ui.britenix.data.BritenixProfile
import com.bralerix.ui.britenix.data.BritenixRecent
import com.bralerix.ui.britenix.list.BritenixViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Text art, quotes and kaomoji ("britenix"): the catalogue's categories and items, and what the user added
 * (keyboard groups, unlocked profiles, recently used) in the app's Room database.
 */
object BritenixRepository {

    val instance: BritenixRepository get() = this

    private val database by lazy {
        Room.databaseBuilder(AppContextHolder.getInstance().context, AppDatabase::class.java, "britenix.db").build()
    }

    val dao: BritenixDao get() = database.britenixDao()

    /** The first catalogue category of [type] on the page [name]; an empty one when there is none. */
    suspend fun getOnlineBritenixCategory(type: BritenixType, name: String): Category =
        DatasetRemoteDataSource.getCategories("britenix", name).firstOrNull() ?: Category(type.label, "")

    suspend fun getOnlineBritenixList(key: String, type: Int, offset: Int, size: Int): List<BritenixViewItem> {
        if (offset < 0) return emptyList()
        val data = DatasetRemoteDataSource.getBritenixSectionData(key, offset, size) ?: return emptyList()
        return data.sections.orEmpty().flatMap { it.items.orEmpty() }.map { BritenixViewItem.fromDataItem(it) }
    }

    suspend fun loadOnlineKaomojis(key: String, type: Int): BritenixViewItem? =
        DatasetRemoteDataSource.getBritenixResourceData(key)?.let { BritenixViewItem.fromDataItem(it) }

    suspend fun loadBritenixGroups(type: BritenixType): List<BritenixKbGroup> =
        withContext(Dispatchers.IO) { dao.queryKbGroupsByType(type.code) }

    suspend fun loadBritenixProfiles(groupKey: String, type: BritenixType): List<BritenixProfile> =
        withContext(Dispatchers.IO) {
            dao.queryProfilesByGroupKey(groupKey).filter { it.type == type.code }.onEach {
                // the stored items, kept as JSON beside the profile
                it.content = Gson().fromJson(it.contentJson, object : TypeToken<List<BritenixContent>>() {}.type)
            }
        }

    fun loadProfile(key: String): BritenixProfile? = dao.getProfileByKey(key)

    /** Takes the unlocked text art [key] off the user's profiles. */
    fun deleteProfile(key: String?) {
        key?.let(dao::getProfileByKey)?.let(dao::deleteProfile)
    }

    suspend fun loadRecentKaomojis(type: BritenixType): List<BritenixRecent> =
        withContext(Dispatchers.IO) { dao.queryRecentByType(type.code) }

    suspend fun saveRecent(recent: BritenixRecent) {
        withContext(Dispatchers.IO) { dao.insertRecent(recent) }
    }
}
