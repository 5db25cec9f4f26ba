/*
 * A Room data access interface for three tables: recent items, profiles and keyboard groups. Reads
 * filter by type, by group key or by key. Inserts use REPLACE, so a row with an existing primary
 * key is overwritten. Deletes match rows by their primary key.
 */
package britenix.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bralerix.ui.britenix.data.BritenixKbGroup
import com.bralerix.ui.britenix.data.BritenixProfile
import com.bralerix.ui.britenix.data.BritenixRecent

@Dao
interface BritenixDao {

    // 获取使用过的表情
    @Query("SELECT * FROM britenix_recent WHERE type = :britenixType ORDER BY createAt DESC LIMIT 100")
    fun queryRecentByType(britenixType: Int): List<BritenixRecent>

    /**
     * Returns an empty list when no profile has the group key.
     */
    @Query("SELECT * FROM britenix_profile WHERE kbGroupKey = :groupKey")
    fun queryProfilesByGroupKey(groupKey: String): List<BritenixProfile>

    @Query("SELECT * FROM britenix_profile WHERE type = :britenixType")
    fun queryProfilesByType(britenixType: Int): List<BritenixProfile>

    /**
     * Returns null when no profile has the key; if several match, Room returns the first row.
     */
    @Query("SELECT * FROM britenix_profile WHERE key = :resKey")
    fun getProfileByKey(resKey: String): BritenixProfile?

    @Query("SELECT * FROM britenix_kb_group WHERE type = :britenixType")
    fun queryKbGroupsByType(britenixType: Int): List<BritenixKbGroup>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertKbGroup(kbGroup: BritenixKbGroup)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProfile(profile: BritenixProfile)

    /**
     * Replacing an existing recent row takes the new row's createAt, which sets its place in the
     * newest-first list of 100 that queryRecentByType returns.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecent(recent: BritenixRecent)

    @Delete
    fun deleteKbGroup(kbGroup: BritenixKbGroup)

    @Delete
    fun deleteProfile(profile: BritenixProfile)

    @Delete
    fun deleteRecent(recent: BritenixRecent)
}
